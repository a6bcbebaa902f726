/*
 * Static helpers, most of which join strings through concatenation or a StringBuilder; the rest
 * read a Parcel, index a list modulo a size, or put into a LinkedHashMap after calls to d_2.a.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.c.b.a.c.p.d_2;
import c.c.b.a.g.a.s31;
import c.c.b.a.g.a.sm1;

import java.util.LinkedHashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
  public static int lengthPlus(String str, int i) {
    // String.valueOf turns null into "null", so lengthPlus(null, 2) returns 6.
    return String.valueOf(str).length() + i;
  }

  public final static RemoteException toRemoteException(String str, Throwable th) {
    d_2.a(str, th);
    // Returns a new RemoteException with no message or cause after passing both arguments to
    // d_2.a.
    return new RemoteException();
  }

  public final static c.c.b.a.d.a readInterfaceAndRecycle(Parcel parcel) {
    c.c.b.a.d.a result = c.c.b.a.d.a.a_2.a(parcel.readStrongBinder());
    // The parcel is recycled after its binder is read, so callers must not use it afterwards.
    parcel.recycle();
    return result;
  }

  public final static Object getAtWrappedIndex(int i, int i2, int i3, List list) {
    // For i=3, i2=4, i3=5 the index is 7 % 5 = 2; a negative sum gives a negative index and
    // throws, and i3 of 0 throws ArithmeticException.
    return list.get((i + i2) % i3);
  }

  // The leading int is the initial capacity of the builder.
  public final static String concatIntWithCapacity(int i, String str, int i2) {
    return new StringBuilder(i).append(str).append(i2).toString();
  }

  public final static String concatTwoWithCapacity(int i, String str, String str2) {
    return new StringBuilder(i).append(str).append(str2).toString();
  }

  public final static String concatThreeWithCapacity(int i, String str, String str2, String str3) {
    return new StringBuilder(i).append(str).append(str2).append(str3).toString();
  }

  public final static String appendRecyclerView(RecyclerView recyclerView, StringBuilder sb) {
    // Appends to the caller's builder, which stays changed, and returns its full contents.
    sb.append(recyclerView.toString());
    return sb.toString();
  }

  public final static String concatFragment(String str, Fragment fragment, String str2) {
    // Concatenation uses String.valueOf, so a null fragment appears as "null".
    return str + fragment + str2;
  }

  public final static String concatTwo(String str, String str2) {
    return str + str2;
  }

  public final static String concatThree(String str, String str2, String str3) {
    return str + str2 + str3;
  }

  public final static String appendPositionDescription(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
    sb.append(xmlPullParser.getPositionDescription());
    sb.append(str);
    return sb.toString();
  }

  public final static StringBuilder builderOfFourWithCapacity(int i, String str, String str2, String str3, String str4) {
    // Returns the builder, not a string, so callers can keep appending.
    return new StringBuilder(i).append(str).append(str2).append(str3).append(str4);
  }

  public final static StringBuilder newBuilder(String str) {
    return new StringBuilder().append(str);
  }

  public final static void checkAndPut(s31 keyPart, String str, sm1 valuePart, String str2,
      LinkedHashMap linkedHashMap, s31 keyPart2, sm1 valuePart2) {
    d_2.a(keyPart, str);
    d_2.a(valuePart, str2);
    // The map gets keyPart2 and valuePart2, not the pair passed to d_2.a; an existing key keeps
    // its insertion position and gets the new value.
    linkedHashMap.put(keyPart2, valuePart2);
  }

  public final static void checkAndPutStringKey(String str, String str2, sm1 valuePart, String str3,
  LinkedHashMap linkedHashMap, String s, sm1 valuePart2) {
    // The cast to Object selects the Object overload of d_2.a for the string key.
    d_2.a((Object) str, str2);
    d_2.a(valuePart, str3);
    linkedHashMap.put(s, valuePart2);
  }
}
