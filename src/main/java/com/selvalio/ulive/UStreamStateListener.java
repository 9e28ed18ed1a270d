/*
 * Callback contract for stream lifecycle states and errors. Both enums attach an optional details
 * string fluently and map to and from their ordinals, so the declaration order of the constants
 * defines their integer codes.
 */
package com.selvalio.ulive;

/**
 * <p>
 * 流状态监控回调接口
 * </p>
 */
public interface UStreamStateListener {

    enum State {
        PREPARING, PREPARED, CONNECTING, CONNECTED, START, STOP, NETWORK_BLOCK;

        private String details;

        /**
         * @param details
         *            the details to set
         */
        public final State details(String details) {
            // Returns this so a constant can be tagged and passed in one expression, as in
            // State.START.details(msg). The string is stored on the shared constant and replaces
            // any earlier one.
            this.details = details;
            return this;
        }

        /**
         * values()[ordinal]: 3 gives CONNECTED, and any code outside 0..6 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static State int2Enum(int ordinal) {
            return values()[ordinal];
        }

        public final int enum2Int() {
            return ordinal();
        }

        @Override
        public final String toString() {
            return details;
        }
    }

    enum Error {
        INVALID_STREAMING_URL, SIGNATRUE_FAILED, AUDIO_PREPARE_FAILED, VIDEO_PREPARE_FAILED, IOERROR, UNKNOWN;
        private String details;

        /**
         * @param details
         *            the details to set
         */
        public final Error details(String details) {
            this.details = details;
            return this;
        }

        /**
         * Same ordinal lookup as State.int2Enum: 4 gives IOERROR, and a code outside 0..5 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static Error int2Enum(int ordinal) {
            return values()[ordinal];
        }

        public final int enum2Int() {
            return ordinal();
        }

        @Override
        public final String toString() {
            return details;
        }
    }

    /**
     * 流状态变化回调函数
     * @param state
     *            返回当前监控到的流状态
     * @param obj
     *            选择携带相关信息，用于扩展使用 
     */
    void onStateChanged(State state, Object obj);

    /**
     * @param error
     *      错误类型
     * @param obj
     *      错误附加信息
     */
    void onStreamError(Error error, Object obj);
}
