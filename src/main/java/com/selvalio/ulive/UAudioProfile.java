/*
 * Holds the audio capture and encoding settings as a mutable, fluent builder. Each setter stores
 * one value and returns this so calls chain, and the getters pass the values on to the streaming
 * engines. The samplerate, channels, format and source setters reject anything outside their fixed
 * constants with IllegalArgumentException. The bitrate, minBitrate, maxBitrate and bufferQueueNums
 * setters take any int. UStreamingProfile.Builder later lines up bitrate with its min and max
 * bounds, and getSupportSampleRates asks Utils.validSampleRate which of the fixed rates the device
 * accepts for a given source, channel count and format.
 */
package com.selvalio.ulive;

import com.selvalio.ucommon.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Audio配置信息
 */
public class UAudioProfile {

    public static final int SAMPLE_RATE_8000_HZ = 8000;
    public static final int SAMPLE_RATE_11025_HZ = 11025;
    public static final int SAMPLE_RATE_16000_HZ = 16000;
    public static final int SAMPLE_RATE_22050_HZ = 22050;
    public static final int SAMPLE_RATE_32000_HZ = 32000;
    public static final int SAMPLE_RATE_44100_HZ = 44100;
    public static final int SAMPLE_RATE_48000_HZ = 48000;

    /**
     * Bitrate presets: the constructor starts the bitrate at NORMAL, with LOW as its lower bound
     * and HIGH as its upper bound.
     */
    public static final int AUDIO_BITRATE_LOW = 48;
    public static final int AUDIO_BITRATE_NORMAL = 64;
    public static final int AUDIO_BITRATE_MEDIUM = 96;
    public static final int AUDIO_BITRATE_HIGH = 128;

    /**
     * 输入设备单声道
     */
    public static final int CHANNEL_IN_MONO = 1;
    /**
     * 输入设备立体声道
     */
    public static final int CHANNEL_IN_STEREO = 2;

    /**
     * PCM 16bit音频量化标准
     */
    public static final int FORMAT_PCM_16BIT = 2;

    /**
     * 音频原数据来自默认输入设备
     */
    public static final int AUDIO_SOURCE_DEFAULT = 0;
    /**
     * 音频原数据来自Microphone
     */
    public static final int AUDIO_SOURCE_MIC = 1;
    /**
     * Whitelist shared by samplerate() and getSupportSampleRates(); its ascending order becomes
     * the order of the list that getSupportSampleRates returns.
     */
    private static int[] sampleRates = { SAMPLE_RATE_8000_HZ, SAMPLE_RATE_11025_HZ, SAMPLE_RATE_16000_HZ, SAMPLE_RATE_22050_HZ, SAMPLE_RATE_32000_HZ,
            SAMPLE_RATE_44100_HZ, SAMPLE_RATE_48000_HZ, };
    private int channels;
    private int samplerate;
    private int bitrate;
    private int minBitrate;
    private int maxBitrate;
    private int bufferQueueNums;
    private int format;
    private int source;

    /**
     * Defaults are stereo, 44100 Hz, a bitrate of 64 bounded by 48..128, a queue length of 10,
     * 16-bit PCM and the microphone source.
     */
    public UAudioProfile() {
        this.channels = CHANNEL_IN_STEREO;
        this.samplerate = SAMPLE_RATE_44100_HZ;
        this.bitrate = AUDIO_BITRATE_NORMAL;
        this.minBitrate = AUDIO_BITRATE_LOW;
        this.maxBitrate = AUDIO_BITRATE_HIGH;
        this.bufferQueueNums = 10;
        this.format = FORMAT_PCM_16BIT;
        this.source = AUDIO_SOURCE_MIC;
    }

    /**
     * @param bitrate
     *     bitrate 指定音频编码比特率
     * @return
     */
    public UAudioProfile bitrate(int bitrate) {
        // No range check happens here; if the value falls outside minBitrate..maxBitrate,
        // UStreamingProfile.Builder moves the bound to meet it.
        this.bitrate = bitrate;
        return this;
    }

    /**
     * @param samplerate
     *     samplerate 音频输入采样率：指定音频输入采样率
     * @return
     */
    public UAudioProfile samplerate(int samplerate) {
        // Linear scan of the seven allowed rates: 22050 matches and is stored, while 44000 matches
        // nothing and throws with the allowed list in the message.
        boolean isValid = false;
        for (int s : sampleRates) {
            if (s == samplerate) {
                isValid = true;
                break;
            }
        }
        if (!isValid) {
            throw new IllegalArgumentException(samplerate + " Audio samplerate is invalidate & support samplerates:"
                    + Arrays.toString(sampleRates));
        }
        // Only a whitelisted rate reaches this line, so this setter can never store an unsupported
        // rate.
        this.samplerate = samplerate;
        return this;
    }

    /**
     * @param channels
     *     channles  音频输入声道：指定音频输入声道数,UAudioProfile.CHANNEL_IN_MONO或UAudioProfile.CHANNEL_IN_STEREO
     * @return
     */
    public UAudioProfile channels(int channels) throws IllegalArgumentException {
        // Only 1 (mono) or 2 (stereo) pass; any other count, including 0, throws before the field
        // changes.
        if (channels != CHANNEL_IN_MONO && channels != CHANNEL_IN_STEREO) {
            throw new IllegalArgumentException(channels
                    + " Audio channles is invalidate & support " + "UAudioProfile.CHANNEL_IN_MONO or UAudioProfile.CHANNEL_IN_STEREO");
        }
        this.channels = channels;
        return this;
    }

    /**
     * @param format
     *     format  音频原数据量化标准：指定音频原数据量化标准(目前仅支持PCM16位量化标准)
     * @return
     */
    public UAudioProfile format(int format) throws IllegalArgumentException {
        // Only FORMAT_PCM_16BIT is accepted, and the constructor also starts with it, so the field
        // always equals 2.
        if (format != FORMAT_PCM_16BIT) {
            throw new IllegalArgumentException(format
                    + " Audio fromat is invalidate & support UAudioProfile.FORMAT_PCM_16BIT");
        }
        this.format = format;
        return this;
    }

    /**
     * @param bufQueueNums
     *     bufQueueNums  音频编码输入缓存队列长度：指定编码队列长度
     * @return
     */
    public UAudioProfile bufferQueueNums(int bufQueueNums) {
        // Stored without a check; zero or negative lengths are kept as given.
        this.bufferQueueNums = bufQueueNums;
        return this;
    }

    /**
     * @param audioSource
     *     audioSource  音频原数据采集源：UAudioProfile.AUDIO_SOURCE_DEFAULT或UAudioProfile.AUDIO_SOURCE_MIC
     * @return
     */
    public UAudioProfile source(int audioSource) throws IllegalArgumentException {
        // Accepts only AUDIO_SOURCE_DEFAULT or AUDIO_SOURCE_MIC; the field stays unchanged when
        // this throws.
        if (audioSource != AUDIO_SOURCE_DEFAULT && audioSource != AUDIO_SOURCE_MIC) {
            throw new IllegalArgumentException(audioSource
                    + " Audio source is invalidate & support UAudioProfile.AUDIO_SOURCE_DEFAULT or " + "UAudioProfile.AUDIO_SOURCE_MIC");
        }
        this.source = audioSource;
        return this;
    }

    public int getSamplerate() {
        return this.samplerate;
    }

    public int getChannels() {
        return this.channels;
    }

    public int getBitrate() {
        return this.bitrate;
    }

    public int getBufferQueueNums() {
        return this.bufferQueueNums;
    }

    public int getFormat() {
        return this.format;
    }

    public int getSource() {
        return this.source;
    }

    /**
     * 最小的音频编码比特率
     * @param minBitrate
     *         minBitrate 支持的最小音频编码比特率
     * @return
     */
    public UAudioProfile minBitrate(int minBitrate) {
        // Stored without a check and not compared with maxBitrate; the builder may later lower it
        // to the bitrate.
        this.minBitrate = minBitrate;
        return this;
    }

    /**
     * 获取最小的音频编码比特率
     * @return
     */
    public int getMinBitrate() {
        return this.minBitrate;
    }

    /**
     * 最大的音频编码比特率
     * @param maxBitrate
     *          maxBitrate 支持的最大音频编码比特率
     * @return
     */
    public UAudioProfile maxBitrate(int maxBitrate) {
        // Stored without a check and not compared with minBitrate; the builder may later raise it
        // to the bitrate.
        this.maxBitrate = maxBitrate;
        return this;
    }

    /**
     * 获取最大的音频编码比特率
     * @return
     */
    public int getMaxBitrate() {
        return this.maxBitrate;
    }

    /**
     * 获取设备支持的音频采样率
     * 
     * @param source
     * @param channels
     * @param format
     * @return List<Integer>
     */
    public static List<Integer> getSupportSampleRates(int source, int channels, int format) {
        // Presizes the list to seven entries and keeps each rate that Utils.validSampleRate
        // accepts. The result is an ascending subset, possibly empty, built fresh on every call.
        final List<Integer> supportSampleRates = new ArrayList<Integer>(sampleRates.length);
        for (int i = 0; i < sampleRates.length; i++) {
            if (Utils.validSampleRate(source, sampleRates[i], channels, format)) {
                supportSampleRates.add(sampleRates[i]);
            }
        }
        return supportSampleRates;
    }

    @Override
    public String toString() {
        return "UAudioProfile{channels=" + channels + ", " + "samplerate=" + samplerate
                + ", bitrate=" + bitrate + ", " + "bufferQueueNums=" + bufferQueueNums
                + ", format=" + format + ", audioSource=" + source + "}";
    }
}
