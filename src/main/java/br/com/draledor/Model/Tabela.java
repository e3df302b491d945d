/*
 * Models one match as a Serializable, sortable bean, and also serves as a standings row through
 * posicao, pontos, jogos and empates. Two sets of fields describe the same match: plain ones such
 * as mandante, data and estadio, and c_/n_ prefixed ones. Most getters return the plain field when
 * it is non-null and otherwise fall back to the prefixed one, so either source can fill the
 * object. The status and match-phase getters turn known English tokens into Android string
 * resources through a Context supplied by the caller. Sorting through compareTo reads c_Date as a
 * number.
 */
package br.com.draledor.Model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import br.com.draledor.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tabela implements Serializable,Comparable<Tabela> {
    private int id;
    private int idCampeonato;
    private String mandante;
    private String pontosMandante;
    private String pontosVisitante;
    private int idMandante;
    private String placarMandante;
    private String visitante;
    private String placarVisitante;
    private int idVisitante;
    private String data;
    private String campeonatomata_mata;
    private String estadio;
    private String cidade;
    private String rodada;
    private String grupo;
    private String status;
    private Date dataPartida;
    private String dataBolao;
    private String tacaFaseAgrupador;
    private String placarAgregadoMandante;
    private String placarAgregadoVisitante;

    /**
     * These are transient, so Java serialization drops the team images and they come back null
     * after the object is serialized and restored. Set them again after deserializing.
     */
    private transient Drawable imagemMandante;
    private transient Drawable imagemVisitante;
    /**
     * The c_ and n_ fields hold the alternative naming of the match data that the plain getters
     * fall back to. Numeric values such as goals and IDs are kept as Strings.
     */
    private String c_Date;
    private String c_Stadium;
    private String c_City;
    private String n_HomeGoals;
    private String n_AwayGoals;
    private String c_Group_en;
    private String c_Group_pt;
    private String n_HomeTeamID;
    private String c_HomeTeam_pt;
    private String n_AwayTeamID;
    private String c_AwayTeam_pt;
    private String n_CityID;
    private String n_MatchID;

    private String penaltEquipeVisitante;
    private String placarPenaltisMandante;
    private String posicao;
    private String pontos;
    private String jogos;
    private String vitorias;
    private String empates;
    private String placarGeral;
    private String tempoJogo;
    private int diaSemana;
    private String descricao;
    private String partidaIniciada;
    private String posicaoVisitante;
    private String posicaoMandante;
    private String customId;


    public Date getDataPartida() {
        return dataPartida;
    }

    public void setDataPartida(Date dataPartida) {
        this.dataPartida = dataPartida;
    }

    public String getPosicaoVisitante() {
        return posicaoVisitante;
    }

    public void setPosicaoVisitante(String posicaoVisitante) {
        this.posicaoVisitante = posicaoVisitante;
    }

    public String getPosicaoMandante() {
        return posicaoMandante;
    }

    public void setPosicaoMandante(String posicaoMandante) {
        this.posicaoMandante = posicaoMandante;
    }

    /**
     * Returns a localized label for the known English phase values. Any other value comes back
     * unchanged; for example, "Extra time" is returned as is. A null phase gives an empty string.
     * The Context is needed only to resolve the string resources.
     */
    public String getTempoJogo(Context context) {
        if (tempoJogo != null) {
            switch (tempoJogo) {
                case "Halftime":
                    return context.getString(R.string.intervalo);
                case "Abandoned":
                    return context.getString(R.string.abandonada);
                case "1st half":
                    return context.getString(R.string.primeiro_tempo);
                case "2nd half":
                    return context.getString(R.string.segundo_tempo);
                case "Ended":
                    return context.getString(R.string.finalizada);
                case "Canceled":
                    return context.getString(R.string.cancelada);
                case "Not started":
                    return context.getString(R.string.nao_foi_iniciada);
            }
            return tempoJogo;
        }
        return "";
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(int diaSemana) {
        this.diaSemana = diaSemana;
    }

    public void setTempoJogo(String tempoJogo) {
        this.tempoJogo = tempoJogo;
    }

    public String getN_MatchID() {
        return n_MatchID;
    }

    public String getC_Date() {
        return c_Date;
    }

    public void setC_Date(String c_Date) {
        this.c_Date = c_Date;
    }



    public String getC_Stadium() {
        return c_Stadium;
    }

    public String getC_City() {
        return c_City;
    }

    public String getN_HomeGoals() {
        return n_HomeGoals;
    }

    public String getN_AwayGoals() {
        return n_AwayGoals;
    }

    public String getC_Group_en() {
        return c_Group_en;
    }

    public String getC_Group_pt() {
        return c_Group_pt;
    }

    public String getN_HomeTeamID() {
        return n_HomeTeamID;
    }

    public void setN_HomeTeamID(String n_HomeTeamID) {
        this.n_HomeTeamID = n_HomeTeamID;
    }

    public String getC_HomeTeam_pt() {
        return c_HomeTeam_pt;
    }

    public String getN_AwayTeamID() {
        return n_AwayTeamID;
    }

    public void setN_AwayTeamID(String n_AwayTeamID) {
        this.n_AwayTeamID = n_AwayTeamID;
    }

    public String getC_AwayTeam_pt() {
        return c_AwayTeam_pt;
    }

    public String getPosicao() {
        return posicao;
    }

    public void setPosicao(String posicao) {
        this.posicao = posicao;
    }

    public String getPontos() {
        return pontos;
    }

    public void setPontos(String pontos) {
        this.pontos = pontos;
    }

    public String getJogos() {
        return jogos;
    }

    public void setJogos(String jogos) {
        this.jogos = jogos;
    }

    public String getEmpates() {
        return empates;
    }

    public void setEmpates(String empates) {
        this.empates = empates;
    }

    public String getPontosMandante() {
        return pontosMandante;
    }

    public void setPontosMandante(String pontosMandante) {
        this.pontosMandante = pontosMandante;
    }

    public String getPontosVisitante() {
        return pontosVisitante;
    }

    public void setPontosVisitante(String pontosVisitante) {
        this.pontosVisitante = pontosVisitante;
    }

    public String getDataBolao() {
        return dataBolao;
    }

    public void setDataBolao(String dataBolao) {
        this.dataBolao = dataBolao;
    }

    public void setImagemMandante(Drawable imagemMandante) {
        this.imagemMandante = imagemMandante;
    }

    public String getPlacarGeral() {
        return placarGeral;
    }

    public void setImagemVisitante(Drawable imagemVisitante) {
        this.imagemVisitante = imagemVisitante;
    }

    /**
     * An id of 0 counts as unset and falls through to parsing n_MatchID, so "1234" gives 1234. A
     * null or non-numeric n_MatchID makes Integer.parseInt throw NumberFormatException.
     */
    public int getId() {
        if(id!=0)
            return id;
        return Integer.parseInt(getN_MatchID());
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCampeonatomata_mata() {
        return campeonatomata_mata;
    }

    public void setCampeonatomata_mata(String campeonatomata_mata) {
        this.campeonatomata_mata = campeonatomata_mata;
    }

    public String getCidade() {
        if(cidade != null)
            return cidade;
        return getC_City();
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    /**
     * A directly set data is returned untouched. Only when it is null is c_Date parsed and
     * reformatted.
     */
    public String getData() {
        if(data != null)
            return data;
        // c_Date must match yyyy-MM-dd'T'HH:mm:ss. For example, a value ending in T15:00:00 comes
        // out as the same day at 12:00 once the shift below is applied.
        DateFormat formatuser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

        // If parsing fails, the catch leaves this current-time value in place and skips the shift.
        // The method then returns the current time, formatted, instead of throwing.
        Date date = new Date();

        try {
            date = formatuser.parse(getC_Date());
            // Moves the time back three hours. Date.setHours is lenient, so 01:30 becomes 22:30 on
            // the previous day.
            date.setHours(date.getHours()-3);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        String brazilianDateString = df.format(date);
        return brazilianDateString;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getEstadio() {
        if(estadio != null)
            return estadio;
        return getC_Stadium();
    }

    /**
     * Falls back in three steps: grupo, then c_Group_pt, then c_Group_en. The last one may itself
     * be null, and then null is returned.
     */
    public String getGrupo() {
        if(grupo != null)
            return grupo;
        if(c_Group_pt != null)
            return getC_Group_pt();
        return getC_Group_en();
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public int getIdCampeonato() {
        return idCampeonato;
    }

    public void setIdCampeonato(int idCampeonato) {
        this.idCampeonato = idCampeonato;
    }

    public int getIdMandante() {
        return idMandante;
    }

    public void setIdMandante(int idMandante) {
        this.idMandante = idMandante;
    }

    public int getIdVisitante() {
        return idVisitante;
    }

    public void setIdVisitante(int idVisitante) {
        this.idVisitante = idVisitante;
    }

    public String getMandante() {
        if(mandante != null)
            return mandante;
        return getC_HomeTeam_pt();
    }

    public void setMandante(String mandante) {
        this.mandante = mandante;
    }

    /**
     * The penalty getters default to "0" when unset, so display code can show a score without
     * checking for null.
     */
    public String getPenaltEquipeVisitante() {
        if(penaltEquipeVisitante != null)
            return penaltEquipeVisitante;
        return "0";
    }

    public void setPenaltEquipeVisitante(String penaltEquipeVisitante) {
        this.penaltEquipeVisitante = penaltEquipeVisitante;
    }

    /**
     * When placarMandante is set, every literal "null" substring is removed, so "null" becomes ""
     * and "2" stays "2". Only when the field is null does the value come from n_HomeGoals.
     */
    public String getPlacarMandante() {
        if(placarMandante != null)
            return placarMandante.replace("null", "");
        return getN_HomeGoals();
    }

    public void setPlacarMandante(String placarMandante) {
        this.placarMandante = placarMandante;
    }

    public String getPlacarPenaltisMandante() {
        if(placarPenaltisMandante != null)
            return placarPenaltisMandante;
        return "0";
    }

    public void setPlacarPenaltisMandante(String placarPenaltisMandante) {
        this.placarPenaltisMandante = placarPenaltisMandante;
    }

    public String getPlacarVisitante() {
        if(placarVisitante != null)
            return placarVisitante.replace("null", "");
        return getN_AwayGoals();
    }

    public void setPlacarVisitante(String placarVisitante) {
        this.placarVisitante = placarVisitante;
    }

    public String getRodada() {
        if(rodada != null)
            return rodada;
        return "";
    }

    public void setRodada(String rodada) {
        this.rodada = rodada;
    }

    /**
     * Maps the lowercase status tokens to localized strings, passes any other value through, and
     * gives "" for null. It reads status, not tempoJogo, so this result and getTempoJogo can
     * disagree.
     */
    public String getStatus(Context cx) {
        if(status != null) {
            switch (status) {
                case "notstarted":
                    return cx.getString(R.string.nao_foi_iniciada);
                case "inprogress":
                    return cx.getString(R.string.em_andamento);
                case "finished":
                    return cx.getString(R.string.finalizada);
                case "canceled":
                    return cx.getString(R.string.cancelada);
                case "postponed":
                    return cx.getString(R.string.postergada);
            }
            return status;
        }
        return "";
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVisitante() {
        if(visitante != null)
            return visitante;
        return getC_AwayTeam_pt();
    }

    public String getPlacarAgregadoMandante() {
        return placarAgregadoMandante;
    }

    public void setPlacarAgregadoMandante(String placarAgregadoMandante) {
        this.placarAgregadoMandante = placarAgregadoMandante;
    }

    public String getPlacarAgregadoVisitante() {
        return placarAgregadoVisitante;
    }

    public void setPlacarAgregadoVisitante(String placarAgregadoVisitante) {
        this.placarAgregadoVisitante = placarAgregadoVisitante;
    }

    public void setVisitante(String visitante) {
        this.visitante = visitante;
    }

    /**
     * Orders ascending by c_Date read as a decimal number: this "20" against another "10" returns
     * 1, so this sorts after the other. Both c_Date values must be numeric strings. A null or
     * non-numeric value makes the BigDecimal constructor throw, which aborts a sort such as
     * Collections.sort.
     */
    @Override
    public int compareTo(Tabela another) {
        BigDecimal valor  = new BigDecimal(another.c_Date);
        BigDecimal valor2 = new BigDecimal(getC_Date());
        return valor2.compareTo(valor);
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
