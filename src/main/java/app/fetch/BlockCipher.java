/*
 * Builds AES-128 encryption tables in one constructor pass. The S-box is computed arithmetically
 * in GF(2^8). The T-tables are built next because they read the S-box. The key schedule comes last
 * because its substitution step also reads the S-box. The constructor fills every public field,
 * and no other method shown writes them.
 */
package app.fetch;

import java.util.ArrayList;
import java.util.List;

/**
 * AES-128 encryption state for NisCipherHandler: the S-box, the four encryption T-tables and the
 * eleven round keys expanded from a 16-byte key.
 */
public final class BlockCipher {
    public final Integer[] sBox = new Integer[256];
    public final int[] table1 = new int[256];
    public final int[] table2 = new int[256];
    public final int[] table3 = new int[256];
    public final int[] table4 = new int[256];
    /**
     * Eleven four-word keys. Index 0 is the raw key, and each later entry comes from the schedule
     * below.
     */
    public List<int[]> roundKeys;

    public BlockCipher(List<Integer> key) {
        // p walks GF(2^8) by powers of 3 while q walks it by powers of 1/3, so q is p's inverse
        int p = 1;
        int q = 1;
        // Powers of 3 visit all 255 nonzero bytes before p returns to 1. The loop therefore fills
        // sBox[1..255], and its last pass has p = q = 1.
        do {
            // Multiplies p by 3: p xor 2p, where 0x1b folds back the bit shifted past 8. For
            // example, p = 0x80 gives 0x80 ^ 0x100 ^ 0x1b, masked to 0x9b.
            p = (p ^ (p << 1) ^ ((p & 0x80) != 0 ? 0x1b : 0)) & 0xff;
            q ^= q << 1;
            q ^= q << 2;
            q ^= q << 4;
            q &= 0xff;
            if ((q & 0x80) != 0) {
                q ^= 0x09;
            }
            // Affine step: q xor its 8-bit rotations by 1 to 4, then xor 0x63. For p = q = 1 this
            // is 0x1f ^ 0x63 = 0x7c.
            sBox[p] = q ^ rotate(q, 1) ^ rotate(q, 2) ^ rotate(q, 3) ^ rotate(q, 4) ^ 0x63;
        } while (p != 1);
        // Zero has no inverse, so the loop never reaches it. Without this line the Integer entry
        // stays null, and unboxing it on the next loop's first pass would throw.
        sBox[0] = 0x63;
        for (int i = 0; i < 256; i++) {
            int s = sBox[i];
            // Column word with bytes 2s, s, s, 3s from high to low. For s = 0x63 it is 0xc66363a5,
            // which is negative as an int; the rotations below treat it as plain bits.
            int word = (times2(s) << 24) | (s << 16) | (s << 8) | (times2(s) ^ s);
            table1[i] = word;
            // Each further table holds the same word rotated one more byte right, so table2[0] =
            // 0xa5c66363.
            table2[i] = Integer.rotateRight(word, 8);
            table3[i] = Integer.rotateRight(word, 16);
            table4[i] = Integer.rotateRight(word, 24);
        }
        int[] words = new int[44];
        // Key bytes 0 to 15 give the four words that seed the schedule.
        ArrayList<Integer> keyWords = bytesToWords(key);
        for (int i = 0; i < 4; i++) {
            words[i] = keyWords.get(i);
        }
        int rcon = 1;
        for (int i = 4; i < 44; i++) {
            int word = words[i - 1];
            // Every fourth word is rotated one byte left, substituted byte by byte through the
            // S-box, and xored with rcon in its top byte.
            if (i % 4 == 0) {
                word = Integer.rotateLeft(word, 8);
                word = sBox[word >>> 24] << 24 | sBox[word >> 16 & 255] << 16 | sBox[word >> 8 & 255] << 8 | sBox[word & 255];
                word ^= rcon << 24;
                // Doubles rcon in GF(2^8): 1, 2, 4 up to 0x80, then 0x1b and 0x36 for the ninth
                // and tenth uses at i = 36 and 40.
                rcon = times2(rcon);
            }
            // Word i reads word i-4, so the words must fill in order from 4 to 43.
            words[i] = words[i - 4] ^ word;
        }
        roundKeys = new ArrayList<>();
        for (int round = 0; round <= 10; round++) {
            roundKeys.add(new int[]{words[round * 4], words[round * 4 + 1], words[round * 4 + 2], words[round * 4 + 3]});
        }
    }

    private static int rotate(int b, int shift) {
        // 8-bit rotate left for b in 0..255; callers pass shifts 1 to 4. For example, rotate(0x80,
        // 1) = 0x01.
        return ((b << shift) | (b >> (8 - shift))) & 0xff;
    }

    private static int times2(int b) {
        // Multiplies by 2 in GF(2^8). For example, times2(0x80) is 0x100 ^ 0x1b, masked to 0x1b.
        return ((b << 1) ^ ((b & 0x80) != 0 ? 0x1b : 0)) & 0xff;
    }

    /**
     * Packs the first 16 bytes into four big-endian words.
     */
    public ArrayList<Integer> bytesToWords(List<Integer> bytes) {
        ArrayList<Integer> words = new ArrayList<>();
        for (int i = 0; i < 16; i += 4) {
            // Values must lie in 0..255 because they are shifted and ORed without masking. A list
            // shorter than 16 throws, and entries past 16 are ignored.
            words.add(bytes.get(i) << 24 | bytes.get(i + 1) << 16 | bytes.get(i + 2) << 8 | bytes.get(i + 3));
        }
        return words;
    }
}
