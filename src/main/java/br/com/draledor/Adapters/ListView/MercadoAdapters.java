package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Mercado;
import br.com.draledor.Model.Partidas;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Builds one itemmercado row per player (Mercado). It shows the player's figures and the match his
 * club plays, looked up in partidases. Club names are resolved from the jsClubes string.
 */
public class MercadoAdapters extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<Mercado> itens;
    private ImageLoader imageLoader;
    /**
     * The constructor overwrites this default, so callers must pass a non-null list: getPartida
     * iterates it for every row.
     */
    private ArrayList<Partidas> partidases = new ArrayList<>();
    private String jsClubes;

    public MercadoAdapters(Context context, ArrayList<Mercado> itens, ArrayList<Partidas> partidases, String jsClubes){
        //Itens que preencheram o listview
        this.itens = itens;

        // Falls back to MainActivity's context before the inflater and the error log need it.
        if (context == null) {
            context = MainActivity.getContext();
        }
        this.context = context;

        //responsavel por pegar o Layout do item.
        mInflater = LayoutInflater.from(context);

        this.partidases = partidases;

        //Prepara o Loader de imagens
        imageLoader = FuncoesBo.imageDownloadPadrao();

        this.jsClubes = jsClubes;
    }

    /**
     * Retorna a quantidade de itens
     *
     * @return
     */
    public int getCount() {
        if (itens != null){
            return itens.size();
        }else{
            return 0;
        }
    }

    /**
     * Retorna o item de acordo com a posicao dele na tela.
     *
     * @param position
     * @return
     */
    public Mercado getItem(int position) {
        return itens.get(position);
    }

    /**
     * Retorna a propria posicao como id
     *
     * @param position
     * @return
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Monta cada item
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        //pega o item de acordo com a sua posicao.
        Mercado item = itens.get(position);
        //infla o layout para podermos preencher os dados
        convertView = mInflater.inflate(R.layout.itemmercado, null);

        //atravesso o layout pra pegar os campos e preencher os dados.
        ((TextView)convertView.findViewById(R.id.apelido)).setText(item.getApelido());
        ((TextView)convertView.findViewById(R.id.posicaoClube)).setText(item.getPosicao() + " - " + item.getClube() + " - " + item.getStatus());
        ((TextView)convertView.findViewById(R.id.ultima)).setText(item.getPontos_num());
        ((TextView)convertView.findViewById(R.id.media)).setText(item.getMedia_num());
        ((TextView)convertView.findViewById(R.id.jogos)).setText(item.getJogos_num());
        ((TextView)convertView.findViewById(R.id.preco_num)).setText("C$: " + item.getPreco_num());
        ((TextView)convertView.findViewById(R.id.variacao_num)).setText("Var: " + item.getVariacao_num());

        // This is null when no match involves the player's club. The match fields then keep their
        // layout defaults, and the item's home and away data are left as they were.
        Partidas partidas = getPartida(item, partidases);

        if ( partidas != null) {

            // If resolving club names fails, the error is logged and the row is still returned.
            // Fields set before the exception keep their values.
            try {
                ((TextView)convertView.findViewById(R.id.txtTimeMandante)).setText(FuncoesBo.getInstance().getClubePorId(partidas.getClube_casa_id(), jsClubes));
                ((TextView)convertView.findViewById(R.id.txtTimeVisitante)).setText(FuncoesBo.getInstance().getClubePorId(partidas.getClube_visitante_id(), jsClubes));

                ((TextView) convertView.findViewById(R.id.textView97)).setText(partidas.getClube_casa_posicao() + "º");
                ((TextView) convertView.findViewById(R.id.textView91)).setText(partidas.getClube_visitante_posicao() + "º");

                //preenchendo com os dados do jogo nas informacoes de jogo
                item.setMandante(FuncoesBo.getInstance().getClubePorId(partidas.getClube_casa_id(), jsClubes));
                // The Mercado itself is updated as well, but only once its row has been built.
                // Code reading these fields before the row is shown sees no match data.
                item.setPosicaoMandante(partidas.getClube_casa_posicao());

                item.setVisitante(FuncoesBo.getInstance().getClubePorId(partidas.getClube_visitante_id(), jsClubes));
                item.setPosicaoVisitante(partidas.getClube_visitante_posicao());

            }catch (Exception ex){
                //registra log
                ex.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(ex,context);
            }
        }

        // Commas and brackets are stripped from the scouts' text form. For example, "[G, A]"
        // becomes "G A".
        if ( item.getScouts() != null ){
            ((TextView)convertView.findViewById(R.id.scouts)).setText("Scouts: \n" + item.getScouts().toString().replaceAll("[,\\[\\]]",""));
        }else{
            // With no scouts, the field is removed from the layout rather than left blank.
            convertView.findViewById(R.id.scouts).setVisibility(View.GONE);
        }

        //ajusta o tamanho da imagem do atleta
        convertView.findViewById(R.id.imagem).requestLayout();
        // A fixed 140 by 140 in pixels, with no density scaling. This matches the size requested
        // in the photo URL below.
        convertView.findViewById(R.id.imagem).getLayoutParams().height= 140;
        convertView.findViewById(R.id.imagem).getLayoutParams().width= 140;

        if (item.getFoto() != null){
            // Cached in memory and on disk, with loading held back 500 ms after the request.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory( true )
                    .cacheOnDisk( true )
                    .delayBeforeLoading(500)
                    .build();

            // The FORMATO placeholder in the photo URL is replaced with "140x140", so the server
            // sends the size the view uses.
            String link = item.getFoto().replaceAll("FORMATO", "140x140");

            imageLoader.displayImage(link, ((ImageView)convertView.findViewById(R.id.imagem)), options) ;
        }

        return convertView;
    }

    /**
     * Preenche a partida de referencia para o time selecionado
     *
     * @param atleta
     * @param pPartidases
     * @return
     */
    public Partidas getPartida(Mercado atleta, ArrayList<Partidas> pPartidases) {

        Partidas partidas = new Partidas();

        for (Partidas partida : pPartidases) {

            // The club matches as home or away side. The first match in list order wins, and later
            // matches of the same club are ignored.
            if (partida.getClube_casa_id().equals(atleta.getClube_id()) || partida.getClube_visitante_id().equals(atleta.getClube_id())) {
                return partida;
            }
        }
        // Reached when the club plays no listed match, or when the list is empty.
        return null;
    }
}
