// Stand-in for the BASS audio library (native, not served): nothing initialises or opens, each call reports its error code.
package com.un4seen.bass;

public class BASS {
    public static final int BASS_ERROR_FILEOPEN = 2;
    public static final int BASS_ERROR_DRIVER = 3;
    public static final int BASS_ERROR_HANDLE = 5;
    public static final int BASS_ERROR_INIT = 8;
    public static final int BASS_POS_BYTE = 0;
    public static final int BASS_SAMPLE_FLOAT = 256;
    public static final int BASS_TAG_ID3 = 0;
    public static final int BASS_TAG_OGG = 2;
    public static final int BASS_TAG_APE = 6;

    private static int errorCode;

    /** ID3v1 tag as BASS_ChannelGetTags returns it. */
    public static class TAG_ID3 {
        public String title;
        public String artist;
        public String album;
    }

    private static boolean fail(int code) {
        errorCode = code;
        return false;
    }

    public static int BASS_ErrorGetCode() {
        return errorCode;
    }

    /** No output driver without the native library. */
    public static boolean BASS_Init(int device, int freq, int flags) {
        return fail(BASS_ERROR_DRIVER);
    }

    /** Accepted; there is no native engine for it to configure. */
    public static boolean BASS_SetConfig(int option, int value) {
        errorCode = 0;
        return true;
    }

    public static int BASS_PluginLoad(String file, int flags) {
        fail(BASS_ERROR_FILEOPEN);
        return 0;
    }

    public static int BASS_StreamCreateFile(String file, long offset, long length, int flags) {
        fail(BASS_ERROR_INIT);
        return 0;
    }

    public static boolean BASS_StreamFree(int handle) {
        return fail(BASS_ERROR_HANDLE);
    }

    public static boolean BASS_ChannelFree(int handle) {
        return fail(BASS_ERROR_HANDLE);
    }

    public static boolean BASS_ChannelStart(int handle) {
        return fail(BASS_ERROR_HANDLE);
    }

    public static boolean BASS_ChannelPlay(int handle, boolean restart) {
        return fail(BASS_ERROR_HANDLE);
    }

    public static boolean BASS_ChannelStop(int handle) {
        return fail(BASS_ERROR_HANDLE);
    }

    public static long BASS_ChannelGetLength(int handle, int mode) {
        fail(BASS_ERROR_HANDLE);
        return -1;
    }

    public static double BASS_ChannelBytes2Seconds(int handle, long pos) {
        fail(BASS_ERROR_HANDLE);
        return -1;
    }

    public static long BASS_ChannelSeconds2Bytes(int handle, double pos) {
        fail(BASS_ERROR_HANDLE);
        return -1;
    }

    public static boolean BASS_ChannelSetPosition(int handle, long pos, int mode) {
        return fail(BASS_ERROR_HANDLE);
    }

    public static Object BASS_ChannelGetTags(int handle, int tags) {
        fail(BASS_ERROR_HANDLE);
        return null;
    }
}
