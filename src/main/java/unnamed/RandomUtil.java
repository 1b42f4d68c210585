/*
 * Stateless helpers around one shared Random. The record-store helpers keep one value per named
 * store: saveRecord overwrites the last record or adds the first, and loadRecord reads it back.
 * getInt/putInt and getString/putString wrap that value as a DataOutputStream int or UTF string.
 * The card methods work on card codes: detectPattern classifies a play, beats compares two plays,
 * and isInstantWin checks a dealt hand.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

// random numbers, Vector and record-store helpers, and the Tiến lên card rules
public final class RandomUtil {
    // card patterns returned by detectPattern
    public static final byte SINGLE = 1, PAIR = 2, TRIPLE = 3, FOUR = 4, STRAIGHT = 5, PAIR_RUN = 6;
    private static Random random = new Random();

    // may be negative, as the callers' Math.abs shows
    public static int randomInt(int n) {
        // Java's % keeps the sign of nextInt, so the result lies in -(n-1)..n-1; n of 0 throws
        // ArithmeticException.
        return random.nextInt() % n;
    }

    // in [from, to)
    public static int randomInt(int from, int to) {
        // An empty or reversed range returns from instead of throwing, so randomInt(5, 5) is 5.
        return to <= from ? from : from + random.nextInt(to - from);
    }

    public static void clear(Vector v) {
        if (v != null) {
            v.removeAllElements();
        }
    }

    // the first record of the store, or null
    public static byte[] loadRecord(String name) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, false);
            // Reads the record with the highest id, taken as the next id minus 1. A missing store
            // or a deleted last record ends in the catch and returns null.
            return store.getNumRecords() > 0 ? store.getRecord(store.getNextRecordID() - 1) : null;
        } catch (Exception e) {
            return null;
        } finally {
            // The finally closes the store on every path, including the early return.
            close(store);
        }
    }

    public static void saveRecord(String name, byte[] data) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            // Overwrites that same last-id record when one exists, so the store keeps a single
            // value. A null data array fails inside the try and is only printed.
            if (store.getNumRecords() > 0) {
                store.setRecord(store.getNextRecordID() - 1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
    }

    public static void deleteRecord(String name) throws RecordStoreException {
        try {
            // A store that does not exist is ignored; other record-store errors reach the caller.
            RecordStore.deleteRecordStore(name);
        } catch (RecordStoreNotFoundException e) {
        }
    }

    private static void close(RecordStore store) {
        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }

    // -1 when absent
    public static int getInt(String key) {
        byte[] data = loadRecord(key);
        try {
            // A null record or one shorter than four bytes fails here and gives -1, so a stored -1
            // reads the same as no value.
            return new DataInputStream(new ByteArrayInputStream(data)).readInt();
        } catch (Exception e) {
            return -1;
        }
    }

    public static void putInt(String key, int value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeInt(value);
            saveRecord(key, bytes.toByteArray());
        } catch (Exception e) {
        }
    }

    // "" when absent
    public static String getString(String key) {
        byte[] data = loadRecord(key);
        try {
            return new DataInputStream(new ByteArrayInputStream(data)).readUTF();
        } catch (Exception e) {
            return "";
        }
    }

    public static void putString(String key, String value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeUTF(value);
            saveRecord(key, bytes.toByteArray());
        } catch (Exception e) {
        }
    }

    // Cards are 0..51: rank = card / 4 (0 is the 3, 11 the ace, 12 the 2), suit = card % 4.
    private static byte[] sorted(byte[] cards) {
        // Copies first so the caller's array keeps its order, then insertion-sorts ascending.
        // Codes 0..51 are non-negative, so byte comparison orders them correctly.
        byte[] c = new byte[cards.length];
        System.arraycopy(cards, 0, c, 0, c.length);
        for (int i = 1; i < c.length; i++) {
            for (int j = i; j > 0 && c[j - 1] > c[j]; j--) {
                byte t = c[j];
                c[j] = c[j - 1];
                c[j - 1] = t;
            }
        }
        return c;
    }

    // the pattern of a play, -1 when it is not one
    public static byte detectPattern(byte[] cards) {
        byte[] c = sorted(cards);
        int n = c.length;
        if (n == 0) {
            return -1;
        }
        // After sorting, equal first and last ranks mean every card shares a rank. The count
        // itself is the result because SINGLE..FOUR are 1..4: codes 20, 21, 22 are all rank 5 and
        // give 3.
        boolean sameRank = c[0] / 4 == c[n - 1] / 4;
        if (sameRank && n <= 4) {
            return (byte) n;
        }
        // A straight needs three or more cards of consecutive ranks, one per rank, with no 2 (rank
        // 12). For example, codes 0, 4, 8 are ranks 0, 1, 2 and pass.
        boolean straight = n >= 3 && c[n - 1] / 4 < 12;
        for (int i = 1; straight && i < n; i++) {
            straight = c[i] / 4 == c[i - 1] / 4 + 1;
        }
        if (straight) {
            return STRAIGHT;
        }
        // A pair run needs at least six cards in pairs whose ranks climb by one, again with no 2s.
        // For example, 0,1,4,5,8,9 are pairs of ranks 0, 1 and 2.
        boolean pairRun = n >= 6 && n % 2 == 0 && c[n - 1] / 4 < 12;
        for (int i = 0; pairRun && i < n; i += 2) {
            pairRun = c[i] / 4 == c[i + 1] / 4 && (i == 0 || c[i] / 4 == c[i - 2] / 4 + 1);
        }
        return pairRun ? PAIR_RUN : -1;
    }

    // whether the new play beats the one on the table
    public static boolean beats(byte[] newCards, byte newType, byte[] oldCards, byte oldType) {
        byte[] a = sorted(newCards);
        byte[] b = sorted(oldCards);
        // The highest card decides between equal type and length, so suit breaks equal ranks: code
        // 51 beats 50, both rank 12.
        int highA = a[a.length - 1];
        int highB = b[b.length - 1];
        if (newType == oldType && a.length == b.length) {
            return highA > highB;
        }
        // True when the table holds a single 2 or a pair of 2s, the plays the chopping rules below
        // can beat.
        boolean oldTwos = highB / 4 == 12 && (oldType == SINGLE || oldType == PAIR);
        // chopping: four of a kind and runs of pairs beat twos and each other
        if (newType == FOUR) {
            // Four of a kind beats 2s and a three-pair run but no longer run. For example, against
            // a pair of 2s it returns true.
            return oldTwos || oldType == PAIR_RUN && b.length == 6;
        }
        if (newType == PAIR_RUN && a.length == 6) {
            // A three-pair run beats only a single 2.
            return oldType == SINGLE && highB / 4 == 12;
        }
        if (newType == PAIR_RUN && a.length >= 8) {
            // Four or more pairs beat 2s, four of a kind, and any shorter pair run.
            return oldTwos || oldType == FOUR || oldType == PAIR_RUN && b.length < a.length;
        }
        // Any other mix of types or lengths does not beat the table.
        return false;
    }

    // a dealt hand that wins at once: four 2s, the dragon straight 3..A, six pairs, or four 3s in the first game
    public static boolean isInstantWin(Vector hand, boolean minRule) {
        int[] count = new int[13];
        for (int i = 0; i < hand.size(); i++) {
            // Negative appearances are skipped and count toward no rank.
            int card = ((Pawn) hand.elementAt(i)).appearance;
            if (card >= 0) {
                count[card / 4]++;
            }
        }
        int pairs = 0;
        int ranks = 0;
        for (int r = 0; r < 13; r++) {
            // Four of a rank counts as two pairs. ranks counts distinct ranks below the 2s, so 12
            // means at least one card of every rank from 3 to ace.
            pairs += count[r] / 2;
            if (r < 12 && count[r] > 0) {
                ranks++;
            }
        }
        // minRule enables the four-3s case. For example, a hand with two cards each of six ranks
        // returns true through pairs.
        return count[12] == 4 || ranks == 12 || pairs >= 6 || minRule && count[0] == 4;
    }
}
