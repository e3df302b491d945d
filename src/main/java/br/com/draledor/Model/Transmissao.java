/*
 * Describes one broadcast of a match, mapped by ORMLite to table "transmissao". The two clubs are
 * held as Clube objects, and the schedule is kept both as text (data) and as a Date
 * (dataTransmissao). Several getters substitute defaults for null: "" for the channel and the
 * phase, and "0" for the championship id. Two status getters turn English source tokens into
 * Android string resources through a Context supplied by the caller. Sorting goes through
 * compareTo, which parses the text date, so data should be in dd/MM/yyyy HH:mm form before a list
 * of these is sorted.
 */
package br.com.draledor.Model;

import android.content.Context;

import br.com.draledor.R;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

@DatabaseTable(tableName = "transmissao")
public class Transmissao implements Serializable,Comparable {

    /**
     * Starts as an empty map, but setMyMap can replace it with any map, including null.
     */
    private HashMap<String, String> myMap = new HashMap<>();
    private Long id;
    private String idTemporada;
    private String pontuacao;
    private String idCampeonato;
    private String url;
    private String data;
    private Date dataTransmissao;
    private String canalTransmissao;
    private String faseRodada;
    private String status;
    private Clube timeCasa;
    private Clube visitante;
    private Boolean temDetalhes;
    /**
     * Starts as true for every new object, so a broadcast counts as not yet sent until
     * setNaoEnviado(false) is called.
     */
    private Boolean naoEnviado=true;
    private String nomeCapeonado;
    private String hora;
    private String pais;

    private String decricaoStatus;
    private String customId;

    public Date getDataTransmissao() {
        return dataTransmissao;
    }

    public void setDataTransmissao(Date dataTransmissao) {
        this.dataTransmissao = dataTransmissao;
    }

    public String getCanalTransmissao() {
        if(canalTransmissao != null)
            return canalTransmissao;
        return "";
    }

    public String getIdTemporada() {
        return idTemporada;
    }

    public void setIdTemporada(String idTemporada) {
        this.idTemporada = idTemporada;
    }

    public String getPontuacao() {
        return pontuacao;
    }

    public void setPontuacao(String pontuacao) {
        this.pontuacao = pontuacao;
    }

    /**
     * A null championship id reads as "0", so callers comparing ids never receive null.
     */
    public String getIdCampeonato() {
        if(idCampeonato !=null)
            return idCampeonato;
        else
            return "0";
    }

    public void setIdCampeonato(String idCampeonato) {
        this.idCampeonato = idCampeonato;
    }

    /**
     * Known English phase names become localized strings, any other value is returned as is, and
     * null gives "".
     */
    public String getDecricaoStatus(Context context) {
        if(decricaoStatus != null) {
            switch (decricaoStatus) {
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
            return decricaoStatus;
        }
        return "";
    }

    public void setDecricaoStatus(String decricaoStatus) {
        this.decricaoStatus = decricaoStatus;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public HashMap<String, String> getMyMap() {
        return myMap;
    }

    public void setMyMap(HashMap<String, String> myMap) {
        this.myMap = myMap;
    }

    public void setTemDetalhes(Boolean temDetalhes) {
        this.temDetalhes = temDetalhes;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Maps the lowercase tokens such as "notstarted" and "inprogress" to localized strings,
     * independently of decricaoStatus. Unknown values pass through unchanged, and null gives "".
     */
    public String getStatus(Context cx) {
        if (status != null) {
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

    public String getFaseRodada() {
        if(faseRodada != null)
            return faseRodada;
        else
            return "";
    }

    public void setFaseRodada(String faseRodada) {
        this.faseRodada = faseRodada;
    }

    public Clube getTimeCasa() {
        return timeCasa;
    }

    public void setTimeCasa(Clube timeCasa) {
        this.timeCasa = timeCasa;
    }

    public String getNomeCapeonado() {
        return nomeCapeonado;
    }

    public void setNomeCapeonado(String nomeCapeonado) {
        this.nomeCapeonado = nomeCapeonado;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Clube getVisitante() {
        return visitante;
    }

    public void setVisitante(Clube visitante) {
        this.visitante = visitante;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Boolean getNaoEnviado() {
        return naoEnviado;
    }

    public void setNaoEnviado(Boolean naoEnviado) {
        this.naoEnviado = naoEnviado;
    }


    /**
     * Compares the other object's date to this one, so the newest broadcast comes first: if this
     * broadcast is a day earlier than the other, the result is positive and this sorts after it.
     * The comparison uses the data string, not dataTransmissao. Passing an object that is not a
     * Transmissao throws ClassCastException. If either string fails to parse, the stack trace is
     * printed and 0 is returned, so that pair counts as equal.
     */
    @Override
    public int compareTo(Object o) {
        int compare = 0;
        // reverse chronological order
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        try {
            Date date1 = sdf.parse(((Transmissao) o).getData());
            Date date2= sdf.parse(data);
            compare = date1.compareTo(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return compare;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
