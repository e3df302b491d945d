/*
 * PosseBola is a Gson record of ball possession at a minute and period, holding two possession
 * values, posseBolaM and posseBolaV, all as exposed Strings.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

public class PosseBola {
    /**
     * No getter supplies a default, so any field missing from the JSON comes back as null.
     */
    @Expose
    private String minuto;
    @Expose
    private String posseBolaM;
    @Expose
    private String posseBolaV;
    @Expose
    private String periodo;

    public String getMinuto() {
        return minuto;
    }

    public void setMinuto(String minuto) {
        this.minuto = minuto;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public String getPosseBolaM() {
        return posseBolaM;
    }

    public void setPosseBolaM(String posseBolaM) {
        this.posseBolaM = posseBolaM;
    }

    public String getPosseBolaV() {
        return posseBolaV;
    }

    public void setPosseBolaV(String posseBolaV) {
        this.posseBolaV = posseBolaV;
    }


}
