/*
 * Wraps a Gson-exposed list of Artilheiro in the field players; the list is stored and returned by
 * reference and is null until set.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HistoricoArtilheiro {

    @Expose
    private ArrayList<Artilheiro> players;

    public ArrayList<Artilheiro> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<Artilheiro> players) {
        this.players = players;
    }
}
