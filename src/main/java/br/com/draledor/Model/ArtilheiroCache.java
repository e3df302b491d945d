/*
 * Pairs a string, artilheiro, with a list of Artilheiro records, both set by the constructor. The
 * list is stored and returned by reference, so a change made through one holder shows up for every
 * other.
 */
package br.com.draledor.Model;

import java.util.ArrayList;

public class ArtilheiroCache {

    private String artilheiro;
    private ArrayList<Artilheiro> artilheiros;

    public ArtilheiroCache(String artilheiro, ArrayList<Artilheiro> artilheiros){
        this.artilheiro = artilheiro;
        this.artilheiros = artilheiros;
    }

    public String getArtilheiro() {
        return artilheiro;
    }

    public void setArtilheiro(String artilheiro) {
        this.artilheiro = artilheiro;
    }

    public ArrayList<Artilheiro> getArtilheiros() {
        return artilheiros;
    }

    public void setArtilheiros(ArrayList<Artilheiro> artilheiros) {
        this.artilheiros = artilheiros;
    }
}
