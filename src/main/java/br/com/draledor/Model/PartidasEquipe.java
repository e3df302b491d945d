/*
 * Wraps a single exposed list of Jogo for Gson; the constructor starts it empty, so a freshly
 * built instance returns an empty list, not null.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class PartidasEquipe {
    @Expose
    ArrayList<Jogo> partidasEquipes;

    public PartidasEquipe() {
        this.partidasEquipes = new ArrayList<>();
    }

    public ArrayList<Jogo> getPartidasEquipes() {
        return partidasEquipes;
    }

    public void setPartidasEquipes(ArrayList<Jogo> partidasEquipes) {
        this.partidasEquipes = partidasEquipes;
    }
}
