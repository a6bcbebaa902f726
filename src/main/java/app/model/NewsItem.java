/*
 * Immutable news entry with an int type, text, a date string and an image URL, all assigned once
 * in the constructor.
 */
package app.model;

public final class NewsItem {

    public final int type;
    public final String imageUrl;
    public final String date;
    public final String text;

    public NewsItem(int i, String str, String str2, String str3) {
        this.type = i;
        this.text = str;
        this.date = str2;
        this.imageUrl = str3;
    }
}
