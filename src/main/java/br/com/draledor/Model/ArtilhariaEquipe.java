/*
 * Wraps a single exposed list of Artilheiro records read from the key artilhariaEquipe; the getter
 * hands back that same list, which stays null until set or parsed.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class ArtilhariaEquipe {
    @Expose
    private ArrayList<Artilheiro> artilhariaEquipe;

    public ArrayList<Artilheiro> getArtilhariaEquipe() {
        return artilhariaEquipe;
    }

    public void setArtilhariaEquipe(ArrayList<Artilheiro> artilhariaEquipe) {
        this.artilhariaEquipe = artilhariaEquipe;
    }
}
