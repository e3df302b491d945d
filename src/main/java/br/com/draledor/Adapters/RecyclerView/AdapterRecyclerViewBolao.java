/*
 * Shows a list of matches as editable score cards: each Tabela is bound to a card with its status,
 * teams, date, round, both scores and two team crests loaded through a shared ImageLoader. Taps on
 * the whole card are passed to the OnDataSelected listener with the adapter position. The four
 * plus/minus buttons rewrite the home or away score string in the Tabela held in the list and then
 * redraw every row. The list given to the constructor is stored and used as is, so score edits
 * change the caller's objects.
 */
package br.com.draledor.Adapters.RecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.Tabela;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;

import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Adapter responsavel por montar os itens do bolão, Utilizado {@link ViewHolder}
 */
public class AdapterRecyclerViewBolao extends RecyclerView.Adapter<AdapterRecyclerViewBolao.ViewHolder> {
    private OnDataSelected onDataSelected;
    private Context context;
    /**
     * Density key passed to FuncoesBo.getTamanhoImageView to size both crests; the constructor
     * overwrites this initial value.
     */
    private String densidade = "2";
    private ImageLoader imageLoader;
    /**
     * Backing list, used without copying; the score buttons change its elements in place.
     */
    private ArrayList<Tabela> itens;

    /**
     * The listener may be null, and card taps are then ignored; itens must not be null, since
     * getItemCount calls size() on it without a check.
     */
    public AdapterRecyclerViewBolao(Context context, OnDataSelected onDataSelected, ArrayList<Tabela> itens) {
        this.context = context;
        this.onDataSelected = onDataSelected;
        this.itens = itens;
        densidade = FuncoesBo.getDensidade();
        imageLoader = FuncoesBo.imageDownloadPadrao();
    }


    @Override
    public AdapterRecyclerViewBolao.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View marcadorInflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bolao, parent, false);
        return new AdapterRecyclerViewBolao.ViewHolder(marcadorInflate);
    }


    //Preenche o item com os dados da partida
    @Override
    public void onBindViewHolder(AdapterRecyclerViewBolao.ViewHolder holder, int pos) {


        // Scores are shown straight from the Tabela strings that the buttons rewrite, so the
        // rebind after notifyDataSetChanged shows the new value.
        Tabela tabela = itens.get(pos);
        holder.textView.setText(tabela.getStatus(context));
        holder.textView6.setText(tabela.getMandante());
        holder.textView8.setText(tabela.getVisitante());
        holder.textView3.setText(tabela.getData());
        holder.textView4.setText(tabela.getRodada());
        holder.textView5.setText(tabela.getPlacarMandante());
        holder.textView7.setText(tabela.getPlacarVisitante());
        // Crest views are resized on every bind, before their images load, using the density key
        // read in the constructor.
        FuncoesBo.getTamanhoImageView(densidade,holder.imageView);
        FuncoesBo.getTamanhoImageView(densidade,holder.imageView2);

        // Crest URLs are built from the home and away team ids; the loader fills the recycled
        // views asynchronously.
        imageLoader.displayImage(ServidoresEnderecos.IMAGENS(tabela.getN_HomeTeamID()) ,holder.imageView);
        imageLoader.displayImage(ServidoresEnderecos.IMAGENS(tabela.getN_AwayTeamID()),holder.imageView2);

    }
    /**
     * Holds the card's views and handles the score buttons; as an inner class it reads the
     * adapter's itens and calls notifyDataSetChanged on it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener{

        public TextView textView,textView2,textView3,textView4,textView5,textView6,textView7,textView8;
        public ImageView imageView,imageView2;
        public AdView adView;
        public TextView torcidaMandante,torcidaVisitante;
        public ImageButton btMaisCasa,btMenosCasa,btMenosTimeVisitante,btMaisTimeVisitante;

        public ViewHolder(View itemView) {
            super(itemView);

            // Whole-card taps go to the selection listener, while the score buttons get their own
            // listener below.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    treatOnDataSelectedIfNecessary(view, getAdapterPosition());
                }
            });

            textView = itemView.findViewById(R.id.textView10);
            textView2 = itemView.findViewById(R.id.textView11);
            textView3 = itemView.findViewById(R.id.textView12);
            textView4 = itemView.findViewById(R.id.textView13);
            textView5 = itemView.findViewById(R.id.textView19);
            textView6 = itemView.findViewById(R.id.textView15);
            textView7 = itemView.findViewById(R.id.textView17);
            textView8 = itemView.findViewById(R.id.textView16);
            imageView = itemView.findViewById(R.id.imageView);
            imageView2= itemView.findViewById(R.id.imageView7);
            adView = (AdView)itemView.findViewById(R.id.adView);

            btMaisCasa = itemView.findViewById(R.id.btMaisCasa);
            btMenosCasa = itemView.findViewById(R.id.btMenosCasa);
            btMenosTimeVisitante = itemView.findViewById(R.id.btMenosTimeVisitante);
            btMaisTimeVisitante = itemView.findViewById(R.id.btMaisTimeVisitante);

            // All four buttons share onClick below, which tells them apart by view id.
            btMaisCasa.setOnClickListener(this);
            btMenosCasa.setOnClickListener(this);
            btMenosTimeVisitante.setOnClickListener(this);
            btMaisTimeVisitante.setOnClickListener(this);

        }
        private void treatOnDataSelectedIfNecessary(View view, int adapterPosition){
            if (onDataSelected != null)
                onDataSelected.onDataSelected(view, adapterPosition);
        }

        @Override
        public void onClick(View v) {
            // Each case reads the current adapter position, replaces one score with its
            // incremented or decremented string and redraws all rows; the guard skips the update
            // when the list is null or the position is negative, such as NO_POSITION (-1) while a
            // layout change is pending.
            switch (v.getId()) {
                case R.id.btMaisCasa:
                    if(itens != null && itens.size() >= getAdapterPosition() && getAdapterPosition() >= 0) {
                        Tabela tabela = itens.get(getAdapterPosition());
                        itens.get(getAdapterPosition()).setPlacarMandante(somaString(tabela.getPlacarMandante()));
                        notifyDataSetChanged();
                    }

                    break;
                case R.id.btMenosCasa:
                    if(itens != null && itens.size() >= getAdapterPosition() && getAdapterPosition() >= 0) {
                        Tabela tabela = itens.get(getAdapterPosition());
                        itens.get(getAdapterPosition()).setPlacarMandante(subtraiString(tabela.getPlacarMandante()));
                        notifyDataSetChanged();
                    }
                    break;
                case R.id.btMenosTimeVisitante:
                    if(itens != null && itens.size() >= getAdapterPosition() && getAdapterPosition() >= 0) {
                        Tabela tabela = itens.get(getAdapterPosition());
                        itens.get(getAdapterPosition()).setPlacarVisitante(subtraiString(tabela.getPlacarVisitante()));
                        notifyDataSetChanged();
                    }
                    break;

                case R.id.btMaisTimeVisitante:
                    if(itens != null && itens.size() >= getAdapterPosition() && getAdapterPosition() >= 0) {
                        Tabela tabela = itens.get(getAdapterPosition());
                        itens.get(getAdapterPosition()).setPlacarVisitante(somaString(tabela.getPlacarVisitante()));
                        notifyDataSetChanged();
                    }
                    break;
            }

        }



    }

    @Override //Calcula o tamanho da lista
    public int getItemCount() {
        return itens.size();
    }

    /**
     * Adds one to a numeric score string, with null treated as 0: "3" gives "4" and null gives
     * "1"; text that is not a number makes Integer.parseInt throw NumberFormatException.
     */
    public String somaString(String string){
        return String.valueOf((Integer.parseInt(string == null ? "0":string)+1));
    }

    // Decrementa o placar sem deixar ficar negativo
    public String subtraiString(String string){
        // Worked case: "0" parses to 0, minus 1 gives -1, which is clamped to 0, so "0" is
        // returned; "5" becomes "4".
        int retorno = Integer.parseInt(string == null ? "0":string)-1;
        return String.valueOf((retorno < 0 ? 0 : retorno));
    }

    /**
     * Callback for whole-card taps; adapterPosition can be RecyclerView.NO_POSITION (-1) if the
     * tap arrives while the item is being removed or rebound.
     */
    public interface OnDataSelected{
        void onDataSelected(View view, int adapterPosition);
    }
}
