package com.naver.glink.android.sdk.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One article of a board, as a row shows it.
 */
public class Article {
    public String subject;
    public String writerNickname;
    public long writeDate;
    public int commentCount;
    public int readCount;
    public String thumbnailImage;
    public boolean movie;
    public boolean gif;

    /**
     * The write date (milliseconds since the epoch) as a day, e.g. "2024.05.01".
     */
    public String getFormattedWriteDate() {
        // A new formatter each call, as SimpleDateFormat is not thread-safe; Locale.ENGLISH keeps
        // the digits ASCII, and the device's time zone picks the day.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(new Date(writeDate));
    }
}
