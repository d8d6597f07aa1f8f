package com.solvinix.babbonatale.util;

/**
 * Time helpers for the song player, and the stand-in for the hidden-string decoder.
 */
public class Utilities {

    /**
     * Milliseconds as "m:ss", or "h:mm:ss" from one hour on; for example 185000 gives "3:05".
     */
    public String milliSecondsToTimer(long milliseconds) {
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        if (hours > 0) {
            return hours + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        }
        return minutes + ":" + String.format("%02d", seconds);
    }

    /**
     * The position as a whole percentage of the length; 0 while the length is unknown.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        return (int) (currentDuration * 100 / totalDuration);
    }

    /**
     * A percentage of totalDuration back in milliseconds.
     */
    public int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) progress * totalDuration / 100);
    }

    /**
     * Stand-in: the hidden strings are not decoded here. The input is returned unchanged.
     */
    public static String encryption(String value) {
        return value;
    }
}
