/*
 * Names single Unicode characters as string constants for transliteration. They cover Greek
 * lowercase and uppercase letters, Hebrew points, accents, punctuation, letters, final forms and
 * Yiddish ligatures, plus quote and breathing marks. As interface fields, all of them are
 * implicitly public static final, so implementing classes can use the short names without
 * qualification.
 */
package com.zalmelin.transliteration;

public interface MyUnicodeInterface {
    /**
     * EH and GYH are the spacing left and right single quotation marks. altEH and altGYH are the
     * combining reversed comma above and comma above, which attach to the character before them.
     */
    public static String EH = "\u2018";
    public static String GYH = "\u2019";
    public static String altEH = "\u0314";
    public static String altGYH = "\u0313";
    /**
     * Lowercase Greek comes from the U+03B1 to U+03C9 range. g_final_sigma is the word-final form
     * of g_sigma.
     */
    public static String g_alpha  = "\u03B1";
    public static String g_beta   = "\u03B2";
    public static String g_chi    = "\u03C7";
    public static String g_delta   = "\u03B4";
    public static String g_epsilon  = "\u03B5";
    public static String g_phi   = "\u03C6";
    public static String g_gamma   = "\u03B3";
    public static String g_eta   = "\u03B7";
    public static String g_iota   = "\u03B9";
    public static String g_final_sigma  = "\u03C2";
    public static String g_kappa   = "\u03BA";
    public static String g_lamda   = "\u03BB";
    public static String g_mu    = "\u03BC";
    public static String g_nu    = "\u03BD";
    public static String g_omicron   = "\u03BF";
    public static String g_pi    = "\u03C0";
    public static String g_theta   = "\u03B8";
    public static String g_rho    = "\u03C1";
    public static String g_sigma   = "\u03C3";
    public static String g_tau   = "\u03C4";
    public static String g_upsilon   = "\u03C5";
    public static String g_omega   = "\u03C9";
    public static String g_xi    = "\u03BE";
    public static String g_psi   = "\u03C8";
    public static String g_zeta   = "\u03B6";
    /**
     * Uppercase Greek comes from U+0391 to U+03A9. There is no capital final sigma, so g_Sigma
     * serves both positions.
     */
    public static String g_Alpha  = "\u0391";
    public static String g_Beta   = "\u0392";
    public static String g_Chi    = "\u03A7";
    public static String g_Delta   = "\u0394";
    public static String g_Epsilon  = "\u0395";
    public static String g_Phi   = "\u03A6";
    public static String g_Gamma   = "\u0393";
    public static String g_Eta   = "\u0397";
    public static String g_Iota   = "\u0399";
    public static String g_Kappa   = "\u039A";
    public static String g_Lamda   = "\u039B";
    public static String g_Mu    = "\u039C";
    public static String g_Nu    = "\u039D";
    public static String g_Omicron   = "\u039F";
    public static String g_Pi    = "\u03A0";
    public static String g_Theta   = "\u0398";
    public static String g_Rho    = "\u03A1";
    public static String g_Sigma   = "\u03A3";
    public static String g_Tau   = "\u03A4";
    public static String g_Upsilon   = "\u03A5";
    public static String g_Omega   = "\u03A9";
    public static String g_Xi    = "\u039E";
    public static String g_Psi   = "\u03A8";
    public static String g_Zeta   = "\u0396";
    /**
     * These points and the ole accent are combining marks that render on the preceding letter.
     * Maqaf, paseq and sof pasuq are spacing punctuation.
     */
    public static String h_point_sheva   = "\u05B0";
    public static String h_point_hataf_segol   = "\u05B1";
    public static String h_point_hataf_patah  = "\u05B2";
    public static String h_point_hataf_qamats = "\u05B3";
    public static String h_point_hiriq  = "\u05B4";
    public static String h_point_tsere  = "\u05B5";
    public static String h_point_segol  = "\u05B6";
    public static String h_point_patah  = "\u05B7";
    public static String h_point_qamats  = "\u05B8";
    public static String h_point_holam   = "\u05B9";
    public static String h_point_qubuts  = "\u05BB";
    public static String h_point_dagesh  = "\u05BC";
    public static String h_point_meteg =  "\u05BD";
    public static String h_puntuation_maqaf = "\u05BE";
    public static String h_point_rafe = "\u05BF";
    public static String h_punctuation_paseq = "\u05C0";
    public static String h_point_shin_dot = "\u05C1"; // right side
    public static String h_point_sin_dot = "\u05C2"; // left side
    public static String h_punctuation_sof_pasuq = "\u05C3";
    public static String h_accent_ole = "\u05AB";
    /**
     * The letters run U+05D0 to U+05EA in Unicode order, where each final form sits just before
     * its regular form, for example final kaf U+05DA then kaf U+05DB.
     */
    public static String h_alef = "\u05D0";
    public static String h_bet =  "\u05D1";
    public static String h_gimel = "\u05D2";
    public static String h_dalet = "\u05D3";
    public static String h_he =   "\u05D4";
    public static String h_vav =  "\u05D5";
    public static String h_zayin = "\u05D6";
    public static String h_het =   "\u05D7";
    public static String h_tet =   "\u05D8";
    public static String h_yod =   "\u05D9";
    public static String h_final_kaf =   "\u05DA";
    public static String h_kaf =   "\u05DB";
    public static String h_lamed = "\u05DC";
    public static String h_final_mem =   "\u05DD";
    public static String h_mem =   "\u05DE";
    public static String h_final_nun =  "\u05DF";
    public static String h_nun =   "\u05E0";
    public static String h_samekh = "\u05E1";
    public static String h_ayin =   "\u05E2";
    public static String h_final_pe =   "\u05E3";
    public static String h_pe =   "\u05E4";
    public static String h_final_tsadi = "\u05E5";
    public static String h_tsadi =   "\u05E6";
    public static String h_qof  =   "\u05E7";
    public static String h_resh =   "\u05E8";
    public static String h_shin =   "\u05E9";
    public static String h_tav  =   "\u05EA";
    /**
     * The Yiddish ligatures, geresh and gershayim are spacing characters, not combining points.
     */
    public static String h_ligature_yiddish_double_vav = "\u05F0";
    public static String h_ligature_yiddish_vav_yod = "\u05F1";
    public static String h_ligature_yiddish_double_yod = "\u05F2";
    public static String h_puctation_geresh = "\u05F3";
    public static String h_puctation_gershayim = "\u05F4";
    /**
     * Latin-script marks for aleph and ayin: an ASCII apostrophe and the modifier letter left half
     * ring.
     */
    public static String h_latin_aleph = "'";
    public static String h_latin_ayin  = "\u02BF";    
}
