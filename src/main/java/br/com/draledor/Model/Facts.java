/*
 * Holds descriptive statistics about a league or competition as plain text values, read and
 * written only through paired getters and setters. No field has an initial value, a constructor or
 * any validation. Each getter therefore returns null until its setter runs, and each setter
 * accepts any string, including null or empty. Counts, averages and years are all stored as
 * String, so a caller that calculates with them must parse them and handle text that is not a
 * number.
 */
package br.com.draledor.Model;

public class Facts {

    private String paisSede;
    /**
     * The snake_case fields from here down to red_cards differ in style from the camelCase fields
     * around them. Their accessors keep the underscore, as in getDivision_level, so renaming one
     * means updating every caller and anything that maps fields by name.
     */
    private String division_level;
    private String number_of_rounds;
    private String average_goals;
    private String home_team_wins;
    private String draws;
    private String away_team_wins;
    private String yellow_cards;
    private String red_cards;
    /**
     * gols is stored independently of average_goals and the other counts; setting one never
     * recomputes or checks another.
     */
    private String gols;
    private String anoPrimeiraTemporada;
    private String qtdTime;
    private String qtdDeRebaixados;
    private String qtdJogos;
    private String timeMaiorEstadio;
    private String primeiroCampeao;


    public String getPrimeiroCampeao() {
        return primeiroCampeao;
    }

    public void setPrimeiroCampeao(String primeiroCampeao) {
        this.primeiroCampeao = primeiroCampeao;
    }

    public String getTimeMaiorEstadio() {
        return timeMaiorEstadio;
    }

    public void setTimeMaiorEstadio(String timeMaiorEstadio) {
        this.timeMaiorEstadio = timeMaiorEstadio;
    }

    public String getQtdTime() {
        return qtdTime;
    }

    public void setQtdTime(String qtdTime) {
        this.qtdTime = qtdTime;
    }

    public String getQtdDeRebaixados() {
        return qtdDeRebaixados;
    }

    public void setQtdDeRebaixados(String qtdDeRebaixados) {
        this.qtdDeRebaixados = qtdDeRebaixados;
    }

    public String getQtdJogos() {
        return qtdJogos;
    }

    public void setQtdJogos(String qtdJogos) {
        this.qtdJogos = qtdJogos;
    }

    public String getAnoPrimeiraTemporada() {
        return anoPrimeiraTemporada;
    }

    public void setAnoPrimeiraTemporada(String anoPrimeiraTemporada) {
        this.anoPrimeiraTemporada = anoPrimeiraTemporada;
    }

    public String getGols() {
        return gols;
    }

    public void setGols(String gols) {
        this.gols = gols;
    }

    public String getPaisSede() {
        return paisSede;
    }

    public void setPaisSede(String paisSede) {
        this.paisSede = paisSede;
    }

    /**
     * Getter and setter names mirror the field names exactly, underscore included, and each one
     * touches only its own field.
     */
    public String getDivision_level() {
        return division_level;
    }

    public void setDivision_level(String division_level) {
        this.division_level = division_level;
    }

    public String getNumber_of_rounds() {
        return number_of_rounds;
    }

    public void setNumber_of_rounds(String number_of_rounds) {
        this.number_of_rounds = number_of_rounds;
    }

    public String getAverage_goals() {
        return average_goals;
    }

    public void setAverage_goals(String average_goals) {
        this.average_goals = average_goals;
    }

    public String getHome_team_wins() {
        return home_team_wins;
    }

    public void setHome_team_wins(String home_team_wins) {
        this.home_team_wins = home_team_wins;
    }

    public String getDraws() {
        return draws;
    }

    public void setDraws(String draws) {
        this.draws = draws;
    }

    public String getAway_team_wins() {
        return away_team_wins;
    }

    public void setAway_team_wins(String away_team_wins) {
        this.away_team_wins = away_team_wins;
    }

    public String getYellow_cards() {
        return yellow_cards;
    }

    public void setYellow_cards(String yellow_cards) {
        this.yellow_cards = yellow_cards;
    }

    public String getRed_cards() {
        return red_cards;
    }

    public void setRed_cards(String red_cards) {
        this.red_cards = red_cards;
    }

}
