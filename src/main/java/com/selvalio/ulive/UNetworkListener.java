/*
 * Callback contract for network events; each State constant can carry a details string and
 * converts to and from its ordinal.
 */
package com.selvalio.ulive;

/**
 * <p>
 * 网络状态监控回调接口
 * </p>
 */
public interface UNetworkListener {

    enum State {
        NETWORK_SPEED, PUBLISH_STREAMING_TIME, DISCONNECT, RECONNECT;
        private String details;

        /**
         * @param details
         *            the details to set
         * @return
         */
        public final State details(String details) {
            this.details = details;
            return this;
        }

        /**
         * Indexes values() by ordinal, so 2 yields DISCONNECT and any value outside 0..3 throws
         * ArrayIndexOutOfBoundsException. Reordering the constants changes this mapping.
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

    /**
     * 网络状态监听回调函数
     * @param state
     * @param obj
     *            携带相关信息
     */
    void onNetworkStateChanged(final State state, final Object obj);
}
