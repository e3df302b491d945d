/*
 * Keeps app-wide in-memory caches of images and of per-championship lists (standings, top scorers,
 * news, highlights, line-ups, market, messages), plus one list of broadcasts. A single eager
 * instance is reached through getInstance, so every caller reads and writes the same lists for the
 * life of the process. Each adiciona method appends an entry and each get method scans its list in
 * insertion order for the first entry whose key equals the given string, returning that entry's
 * data or null on a miss. Nothing is ever removed, so a second entry with the same key is never
 * returned while the first exists.
 */
package br.com.draledor.Caches;

import android.graphics.drawable.Drawable;

import br.com.draledor.Model.Artilheiro;
import br.com.draledor.Model.ArtilheiroCache;
import br.com.draledor.Model.Atleta;
import br.com.draledor.Model.Classificacao;
import br.com.draledor.Model.ClassificacaoCache;
import br.com.draledor.Model.Destaque;
import br.com.draledor.Model.DestaqueCache;
import br.com.draledor.Model.EscalacaoCache;
import br.com.draledor.Model.ImagemCache;
import br.com.draledor.Model.Mensagem;
import br.com.draledor.Model.MensagemCache;
import br.com.draledor.Model.Mercado;
import br.com.draledor.Model.MercadoCache;
import br.com.draledor.Model.Noticia;
import br.com.draledor.Model.NoticiaCache;
import br.com.draledor.Model.Transmissao;

import java.util.ArrayList;

public class CacheCentral {
    /**
     * These lists are final and only appended to.
     */
    private final ArrayList<ImagemCache> imagemCaches = new ArrayList<>();
    private final ArrayList<ClassificacaoCache> classificacaoCaches = new ArrayList<>();
    private final ArrayList<ArtilheiroCache> artilheiroCaches = new ArrayList<>();
    private final ArrayList<NoticiaCache> noticiaCaches = new ArrayList<>();
    private final ArrayList<DestaqueCache> destaqueCaches = new ArrayList<>();
    private final ArrayList<EscalacaoCache> escalacaoCaches = new ArrayList<>();
    private final ArrayList<MercadoCache> mercadoCaches = new ArrayList<>();
    private final ArrayList<MensagemCache> mensagemCaches = new ArrayList<>();
    /**
     * Not final because adicionaTransmissaoCache replaces the whole list rather than appending.
     */
    private ArrayList<Transmissao> transmissaosCaches = new ArrayList<>();
    /**
     * Created when the class loads, before any getInstance call.
     */
    private static final CacheCentral ourInstance = new CacheCentral();

    public static CacheCentral getInstance() {
        return ourInstance;
    }

    /**
     * Private so getInstance is the only way to obtain the cache.
     */
    private CacheCentral() {}

    public void adicionaImagemCache(ImagemCache imagemCache){
        this.imagemCaches.add(imagemCache);
    }

    /**
     * Linear search by image name; a null result means no image with that name has been added yet.
     */
    public Drawable getImagemCache(String nomeImagem) {
        for(ImagemCache cache : this.imagemCaches){
            if(cache.getNome().equals(nomeImagem)){
                return cache.getImagem();
            }
        }
        return null;
    }

    public void adicionaClassificacaoCache(ClassificacaoCache classificacaoCache){
        this.classificacaoCaches.add(classificacaoCache);
    }

    /**
     * Compares the entry's getClassificacao key with the championship name; e.g. entries added for
     * A then B and a lookup of B returns the second entry's list.
     */
    public ArrayList<Classificacao> getClassificacaoCache(String nomeCampeonato) {
        for(ClassificacaoCache cache : this.classificacaoCaches){
            if(cache.getClassificacao().equals(nomeCampeonato)){
                return cache.getClassificacaos();
            }
        }
        return null;
    }

    public ArrayList<Artilheiro> getArtilheiroCache(String nomeCampeonato) {
        for(ArtilheiroCache cache : this.artilheiroCaches){
            if(cache.getArtilheiro().equals(nomeCampeonato)){
                return cache.getArtilheiros();
            }
        }
        return null;
    }

    public ArrayList<Noticia> getNoticiaCache(String nomeCampeonato) {
        for(NoticiaCache cache : this.noticiaCaches){
            if(cache.getNoticia().equals(nomeCampeonato)){
                return cache.getNoticias();
            }
        }
        return null;
    }

    public ArrayList<Destaque> getDestaqueCache(String nomeCampeonato) {
        for(DestaqueCache cache : this.destaqueCaches){
            if(cache.getDestaque().equals(nomeCampeonato)){
                return cache.getDestaques();
            }
        }
        return null;
    }

    public ArrayList<Atleta> getEscalacaoCache(String nomeCampeonato) {
        for(EscalacaoCache cache : this.escalacaoCaches){
            if(cache.getEscalacao().equals(nomeCampeonato)){
                return cache.getEscalacaos();
            }
        }
        return null;
    }

    public ArrayList<Mercado> getMercadoCache(String nomeCampeonato) {
        for(MercadoCache cache : this.mercadoCaches){
            if(cache.getMercado().equals(nomeCampeonato)){
                return cache.getMercados();
            }
        }
        return null;
    }

    public ArrayList<Mensagem> getMensagemCache(String nomeCampeonato) {
        for(MensagemCache cache : this.mensagemCaches){
            if(cache.getMensagem().equals(nomeCampeonato)){
                return cache.getMensagems();
            }
        }
        return null;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller show up for every
     * other reader.
     */
    public ArrayList<Transmissao> getTransmissaosCaches() {
        return transmissaosCaches;
    }

    public void adicionaArtilheiroCache(ArtilheiroCache artilheiroCache){
        this.artilheiroCaches.add(artilheiroCache);
    }

    public void adicionaNoticiaCache(NoticiaCache noticiaCache){
        this.noticiaCaches.add(noticiaCache);
    }

    public void adicionaDestaqueCache(DestaqueCache destaqueCache){
        this.destaqueCaches.add(destaqueCache);
    }

    public void adicionaEscalacaoCache(EscalacaoCache escalacaoCache){
        this.escalacaoCaches.add(escalacaoCache);
    }

    public void adicionaMercadoCache(MercadoCache mercadoCache){
        this.mercadoCaches.add(mercadoCache);
    }

    public void adicionaMensagemCache(MensagemCache mensagemCache){
        this.mensagemCaches.add(mensagemCache);
    }

    /**
     * Replaces the broadcast list wholesale; the list passed in becomes the shared one and the
     * previous one is dropped.
     */
    public void adicionaTransmissaoCache(ArrayList<Transmissao> arrayList){
        this.transmissaosCaches = arrayList;
    }
}
