/*
 * Holds the shared data of one cell observation for concrete subclasses: network codes kept as
 * strings, signal readings with default values, two update timestamps, an age, a main flag and an
 * API flag. copyFrom copies all nine fields, clone hands off to the subclass's copy, and the int
 * getters parse the code strings, giving 0 and logging the error when parsing fails.
 */
package cell;

import java.io.Serializable;

/**
 * 基站信息抽象基类
 * 
 */
public abstract class CellInfo implements Serializable {
    public String mcc = "";

    public String mnc = "";

    public int signalStrength = 99;

    public int asuLevel = Integer.MAX_VALUE;

    public long lastUpdateSystemMillis = 0;

    public long lastUpdateUtcMillis = 0;

    public int age = 0;

    public boolean main;

    /**
     * Overwrites every field of this object with the values from other, so other must not be null.
     */
    public final void copyFrom(final CellInfo other) {
        this.mcc = other.mcc;
        this.mnc = other.mnc;
        this.signalStrength = other.signalStrength;
        this.asuLevel = other.asuLevel;
        this.lastUpdateSystemMillis = other.lastUpdateSystemMillis;
        this.lastUpdateUtcMillis = other.lastUpdateUtcMillis;
        this.age = other.age;
        this.main = other.main;
        this.newApi = other.newApi;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns the subclass's copy() instead of calling Object.clone, so nothing here throws
        // CloneNotSupportedException.
        return copy();
    }

    public abstract CellInfo copy();

    public final int getMccInt() {
        return parseIntSafe(this.mcc);
    }

    public final int getMncInt() {
        return parseIntSafe(this.mnc);
    }

    /**
     * 由于可能遇到NumberFormatException从而闪退，异常已被捕获 {@link CellInfo#getMncInt()}
     * {@link CellInfo#getMccInt()}
     */
    private static int parseIntSafe(final String s) {
        int value = 0;
        try {
            // For example "46" gives 46, while the default empty string throws, is logged, and
            // leaves 0.
            value = Integer.parseInt(s);
        }
        catch (Exception e1) {
            ErrorLogger.log(e1);
        }
        return value;
    }

    @Override
    public String toString() {
        return "AmapCell{mcc=" + this.mcc + ", mnc=" + this.mnc + ", signalStrength=" + this.signalStrength
                + ", asulevel=" + this.asuLevel + ", lastUpdateSystemMills=" + this.lastUpdateSystemMillis
                + ", lastUpdateUtcMills=" + this.lastUpdateUtcMillis + ", age=" + this.age + ", main=" + this.main
                + ", newapi=" + this.newApi + "}";
    }

    /**
     * 构造方法
     * 
     * @param newApi
     *            是否使用新的基站信息API，true：是 false：否
     */
    public CellInfo(boolean main, boolean newApi) {
        this.main = main;
        this.newApi = newApi;
    }

    /**
     * 构造方法，默认使用新的基站信息API
     */
    public CellInfo() {
        // The main flag keeps its default of false.
        this.newApi = true;
    }

    /**
     * 是否使用新的基站信息API
     */
    public boolean newApi;
}
