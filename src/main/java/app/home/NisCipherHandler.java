/*
 * Derives a 16-byte key from the incoming string and encrypts a block built from the NIS with it,
 * inline. The steps are: XOR with the key, mix with round key 0, run the middle rounds through
 * four lookup tables, then a final substitution-box round with the last round key. The 16 output
 * bytes go to a KeyHandler as 32 lowercase hex characters. A null input string reports null to the
 * callback at once.
 */
package app.home;

import app.fetch.BlockCipher;
import app.util.StringUtils;

import com.brinovan.beneficiobolsafamilia2019.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class NisCipherHandler extends Lambda<Unit> implements Function1<String, Unit> {
    /**
     * Receives the final benefit JSON, or null on a failure along the chain; KeyHandler,
     * ConnectionHandler and ResponseHandler all reach it through this field.
     */
    public final Function1<? super JSONObject, Unit> $callback;
    public final HomeFragment.Session $session;
    public final String $nis;

    public NisCipherHandler(HomeFragment.Session session, Function1<? super JSONObject, Unit> callback, String str) {
        super(1);
        this.$session = session;
        this.$callback = callback;
        this.$nis = str;
    }

    @Override
    public Unit invoke(String str) {
        String str2 = "%";
        if (str == null) {
            this.$callback.invoke(null);
            return Unit.INSTANCE;
        }
        HomeFragment.Session session = this.$session;
        KeyHandler keyHandler = new KeyHandler(this, str);
        String str3 = this.$nis;
        if (session == null) {
            throw null;
        }
        if (str3 == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter nis");
        }
        // The key is made of chunks 0, 3, 4 and 7 of the input split into 8-character pieces
        Sequence<MatchResult> chunks = new Regex(".{1,8}").findAll(str, 0);
        // Fewer than eight chunks, meaning fewer than 57 characters, makes elementAt(chunks, 7)
        // throw IndexOutOfBoundsException. For example, 64 input characters give a key of
        // characters 0-7, 24-31, 32-39 and 56-63.
        String str4 = SequencesKt.elementAt(chunks, 0).getValue() + SequencesKt.elementAt(chunks, 3).getValue() + SequencesKt.elementAt(chunks, 4).getValue() + SequencesKt.elementAt(chunks, 7).getValue();
        String sb2 = StringUtils.concatTwo(str3, "_nis_");
        if (str4 == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter keyHexa");
        }
        if (sb2 == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter nis");
        }
        // Each two-character pair is parsed as base 16; a full 32-character key gives 16 bytes,
        // and a non-hex pair throws NumberFormatException.
        Sequence<MatchResult> bytePairs = new Regex(".{1,2}").findAll(str4, 0);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        Iterator<MatchResult> iterator = bytePairs.iterator();
        int count = 0;
        // The pairs are counted first, with an int overflow guard, because a Sequence has no size.
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            iterator.next();
            if (++count < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        for (int i = 0; i < count; i++) {
            arrayList2.add(Integer.valueOf(Integer.parseInt(SequencesKt.elementAt(bytePairs, i).getValue(), 16)));
            // arrayList2 holds every key byte for BlockCipher; arrayList keeps only the first 16,
            // for the XOR step.
            if (i < 16) {
                arrayList.add(arrayList2.get(i));
            }
        }
        int length = sb2.length();
        ArrayList arrayList3 = new ArrayList();
        int i3 = 0;
        // Builds the plaintext bytes from the NIS string. "%" followed by two hex digits becomes
        // that byte and skips three characters; any other character adds its code point. For
        // example, "12%41" gives 49, 50, 65. A "%" with fewer than two characters after it makes
        // substring throw.
        while (i3 < length) {
            int codePointAt = sb2.codePointAt(i3);
            int i4 = i3 + 1;
            if (Integer.valueOf(codePointAt).equals(Integer.valueOf(str2.codePointAt(0)))) {
                String substring = sb2.substring(i4, i4 + 2);
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                arrayList3.add(Integer.valueOf(Integer.parseInt(substring, 16)));
                i3 = i4 + 2;
            } else {
                arrayList3.add(Integer.valueOf(codePointAt));
                i3 = i4;
            }
        }
        BlockCipher blockCipher = new BlockCipher(arrayList2);
        // The first 16 key bytes are XORed into the block before encryption
        int i5 = 0;
        // Needs at least 16 plaintext entries and 16 key bytes; shorter lists make get or set
        // throw IndexOutOfBoundsException.
        while (i5 < 16) {
            arrayList3.set(i5, Integer.valueOf(((Number) arrayList3.get(i5)).intValue() ^ ((Number) arrayList.get(i5)).intValue()));
            i5++;
        }
        List<int[]> roundKeys = blockCipher.roundKeys;
        if (roundKeys == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_Ke");
            throw null;
        }
        // size is the index of the last round key: rounds 1 to size-1 use the tables, and round
        // size is the final substitution round.
        int size = roundKeys.size() - 1;
        List state = blockCipher.bytesToWords(arrayList3);
        int i6 = 0;
        while (i6 <= 3) {
            int value = ((Number) ((ArrayList) state).get(i6)).intValue();
            List<int[]> keys = blockCipher.roundKeys;
            if (keys == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_Ke");
                throw null;
            }
            ((ArrayList) state).set(i6, Integer.valueOf(value ^ ((int[]) keys.get(0))[i6]));
            i6++;
        }

        int i17 = 1;
        String str5 = "0123456789abcdef";
        // For word i, the tables take the top byte of word i, the second byte of word (i+1)%4, and
        // the third and low bytes of the words StringUtils.getAtWrappedIndex picks with offsets 2
        // and 3. The result is XORed with word i of round key i17.
        while (i17 < size) {
            Integer[] numArr = {Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0)};
            int i7 = 0;
            while (i7 <= 3) {
                long intValue = blockCipher.table1[((Number) state.get(i7)).intValue() >> 24 & 255] ^ blockCipher.table2[((Number) state.get((i7 + 1) % 4)).intValue() >> 16 & 255] ^ blockCipher.table3[((Number) StringUtils.getAtWrappedIndex(i7, 2, 4, state)).intValue() >> 8 & 255] ^ blockCipher.table4[((Number) StringUtils.getAtWrappedIndex(i7, 3, 4, state)).intValue() & 255];
                List<int[]> list = blockCipher.roundKeys;
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_Ke");
                    throw null;
                }
                numArr[i7] = Integer.valueOf((int) ((intValue ^ ((long) list.get(i17)[i7])) & 0xFFFFFFFF));
                i7++;
            }
            // The state is replaced only after all four words are built, because each word reads
            // the previous round's words.
            state = CollectionsKt.arrayListOf(numArr);
            i17++;
        }
        Integer[] numArr2 = {Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0)};
        int i8 = 0;
        while (i8 < 4) {
            List<int[]> keys = blockCipher.roundKeys;
            if (keys == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_Ke");
                throw null;
            }
            int[] iArr = keys.get(size);
            int i9 = i8 * 4;
            // Each word i yields four output bytes. Each byte is an sBox value XORed with the
            // matching byte of the last round key's word i, masked to 0-255, and stored at
            // positions 4i to 4i+3.
            numArr2[i9] = Integer.valueOf(((iArr[i8] >> 24) ^ blockCipher.sBox[((Number) state.get(i8)).intValue() >> 24 & 255].intValue()) & 255);
            numArr2[i9 + 1] = Integer.valueOf(((iArr[i8] >> 16) ^ blockCipher.sBox[((Number) state.get((i8 + 1) % 4)).intValue() >> 16 & 255].intValue()) & 255);
            numArr2[i9 + 2] = Integer.valueOf(((blockCipher.sBox[((Number) StringUtils.getAtWrappedIndex(i8, 2, 4, state)).intValue() >> 8 & 255].intValue() ^ (iArr[i8] >> 8)) & 255));
            numArr2[i9 + 3] = Integer.valueOf(((blockCipher.sBox[((Number) StringUtils.getAtWrappedIndex(i8, 3, 4, state)).intValue() & 255].intValue() ^ iArr[i8]) & 255));
            i8++;
        }
        ArrayList arrayList4 = new ArrayList();
        ArrayList<Integer> output = CollectionsKt.arrayListOf(numArr2);
        int outputSize = output.size();
        // Each byte becomes two hex digits from str5. For example, 171 gives (171&240)>>4 = 10,
        // 'a', and 171&15 = 11, 'b', so "ab".
        for (int i10 = 0; i10 < outputSize; i10++) {
            int intValue2 = ((Number) output.get(i10)).intValue();
            StringBuilder sb3 = new StringBuilder();
            sb3.append("");
            sb3.append(String.valueOf(str5.charAt((intValue2 & 240) >> 4)));
            sb3.append(String.valueOf(str5.charAt(intValue2 & 15)));
            arrayList4.add(sb3.toString());
        }
        // An empty separator, prefix and postfix with limit -1 join all 16 pairs into one
        // 32-character string.
        keyHandler.invoke(CollectionsKt.joinToString(arrayList4, "", "", "", -1, "...", null));
        return Unit.INSTANCE;
    }
}
