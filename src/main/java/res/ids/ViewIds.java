/*
 * Holds public static int view identifiers in two groups, idBlock and idItem. None is final, so
 * they are not compile-time constants: they cannot serve as switch case labels, and any code may
 * reassign them.
 */
package res.ids;

/**
 * Abstract with only static fields, so it cannot be instantiated and acts purely as a holder.
 */
public abstract class ViewIds {
    public static int idBlockA = 2131296298;
    public static int idBlockB = 2131296299;
    public static int idBlockC = 2131296300;
    public static int idBlockD = 2131296301;
    public static int idBlockE = 2131296302;
    public static int idBlockF = 2131296303;
    public static int idBlockG = 2131296304;
    /**
     * idBlockH onward lies in a separate, higher range from idBlockA through idBlockG.
     */
    public static int idBlockH = 2131296815;
    public static int idBlockI = 2131296816;
    public static int idBlockJ = 2131296817;
    public static int idBlockK = 2131296818;
    public static int idBlockL = 2131296819;
    public static int idBlockM = 2131296820;
    public static int idBlockN = 2131296821;
    public static int idBlockO = 2131296822;
    public static int idBlockP = 2131296823;
    public static int idBlockQ = 2131296825;
    public static int idBlockR = 2131296826;
    public static int idBlockS = 2131296827;
    /**
     * idItemA through idItemZ rise by one each, and idBlockA through idBlockG continue that same
     * run directly after idItemZ.
     */
    public static int idItemA = 2131296272;
    public static int idItemB = 2131296273;
    public static int idItemC = 2131296274;
    public static int idItemD = 2131296275;
    public static int idItemE = 2131296276;
    public static int idItemF = 2131296277;
    public static int idItemG = 2131296278;
    public static int idItemH = 2131296279;
    public static int idItemI = 2131296280;
    public static int idItemJ = 2131296281;
    public static int idItemK = 2131296282;
    public static int idItemL = 2131296283;
    public static int idItemM = 2131296284;
    public static int idItemN = 2131296285;
    public static int idItemO = 2131296286;
    public static int idItemP = 2131296287;
    public static int idItemQ = 2131296288;
    public static int idItemR = 2131296289;
    public static int idItemS = 2131296290;
    public static int idItemT = 2131296291;
    public static int idItemU = 2131296292;
    public static int idItemV = 2131296293;
    public static int idItemW = 2131296294;
    public static int idItemX = 2131296295;
    public static int idItemY = 2131296296;
    public static int idItemZ = 2131296297;
}
