package com.sollaria.videocontvremote.remotecontrol;

/**
 * One power code as the remote database stores it under a device's Power node.
 */
public class FireBaseDataBaseInformation {

    private String fragment;
    private String frequency;
    /**
     * These names must match the stored keys, main_frame included, since values are matched by
     * name.
     */
    private String main_frame;

    public String getFragment() {
        return fragment;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getMain_frame() {
        return main_frame;
    }
}
