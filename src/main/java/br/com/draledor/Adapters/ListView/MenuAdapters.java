package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Menu;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Builds one itemmenu row per Menu, with the championship and season names and a logo downloaded
 * by championship id.
 */
public class MenuAdapters extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<Menu> itens;
    /**
     * Used only until the constructor overwrites it with FuncoesBo.getDensidade().
     */
    private String densidade = "2";
    private ImageLoader imageLoader;

    public MenuAdapters(Context context, ArrayList<Menu> itens){
        //Itens que preencheram o listview
        this.itens = itens;

        // With no context given, MainActivity's context is used. This has to happen before
        // LayoutInflater.from, which needs a context.
        if (context == null) {
            context = MainActivity.getContext();
        }

        this.context = context;

        //responsavel por pegar o Layout do item.
        mInflater = LayoutInflater.from(context);

        //responsavel por fazer o download e cache de imagens
        imageLoader = FuncoesBo.imageDownloadPadrao();

        // Read once here, so every row sizes its icon from the same value.
        densidade = FuncoesBo.getDensidade();
    }

    /**
     * Retorna a quantidade de itens
     * @return
     */
    public int getCount() {
        // A null list counts as zero rows.
        if (itens != null){
            return itens.size();
        }else{
            return 0;
        }
    }

    /**
     * Retorna o item de acordo com a posicao dele na tela.
     * @param position
     * @return
     */
    public Menu getItem(int position) {
        return itens.get(position);
    }

    /**
     * Retorna a propria posicao como id
     * @param position
     * @return
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Monta cada item
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        //pega o item de acordo com a sua posicao.
        Menu item = itens.get(position);
        //infla o layout para podermos preencher os dados
        convertView = mInflater.inflate(R.layout.itemmenu, null);

        //atravesso o layout pra pegar os campos e preencher os dados.
        ((TextView)convertView.findViewById(R.id.txtNomeCampeonato)).setText(item.getDescricao());
        ((TextView)convertView.findViewById(R.id.txtNomeTemporada)).setText(item.getNomeTemporada());

        //ajusta o tamanho do icone do campeonato conforme a densidade
        ImageView img = (ImageView) convertView.findViewById(R.id.imgLogoCampeonato);
        // Only imgLogoCampeonato is resized by density. The downloaded image goes into imageView4.
        FuncoesBo.getTamanhoImageView(densidade, img);

        // The URL is the image server base, then the championship id, then ".png". For example, id
        // 5 gives SERVIDOR_IMAGENS + "5.png".
        imageLoader.displayImage(ServidoresEnderecos.SERVIDOR_IMAGENS + item.getIdCampeonato() + ".png", ((ImageView)convertView.findViewById(R.id.imageView4)) );

        return convertView;
    }
}
