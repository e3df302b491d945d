/*
 * Pairs one outgoing player (JogadorSaindo) with a list of incoming players (JogadorChegando).
 * Both start null, and the accessors hand the references in and out without copying or checking
 * them.
 */
package br.com.draledor.Model;

import java.util.ArrayList;

public class Transacao {
    private JogadorSaindo jogadorSaindo;
    private ArrayList<JogadorChegando> jogadorChegandos;

    public JogadorSaindo getJogadorSaindo() {
        return jogadorSaindo;
    }

    public void setJogadorSaindo(JogadorSaindo jogadorSaindo) {
        this.jogadorSaindo = jogadorSaindo;
    }

    public ArrayList<JogadorChegando> getJogadorChegandos() {
        return jogadorChegandos;
    }

    public void setJogadorChegandos(ArrayList<JogadorChegando> jogadorChegandos) {
        this.jogadorChegandos = jogadorChegandos;
    }
}
