package app.model;

public final class NewsItem {

    public final int id;
    public final String link;
    public final String subtitle;
    public final String title;

    public NewsItem(int i, String str, String str2, String str3) {
        this.id = i;
        this.title = str;
        this.subtitle = str2;
        this.link = str3;
    }
}
