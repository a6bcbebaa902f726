package app.model;

import java.util.List;

public final class ExtrasGroup {

    public final int id;
    public final List<ExtraItem> items;
    public final String link;
    public final String subtitle;
    public final String title;

    public ExtrasGroup(int i, String str, String str2, String str3, List<ExtraItem> list) {
        this.id = i;
        this.title = str;
        this.subtitle = str2;
        this.link = str3;
        this.items = list;
    }
}
