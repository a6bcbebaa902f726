/*
 * Immutable group holding an int type, label, address and value strings, and a list of ExtraItem
 * entries, all set once through the constructor.
 */
package app.model;

import java.util.List;

public final class ExtrasGroup {

    public final int type;
    public final List<ExtraItem> extras;
    public final String value;
    public final String address;
    public final String label;

    public ExtrasGroup(int i, String str, String str2, String str3, List<ExtraItem> list) {
        this.type = i;
        this.label = str;
        this.address = str2;
        this.value = str3;
        this.extras = list;
    }
}
