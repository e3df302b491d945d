/*
 * Binds a list of Mercado player entries to rows of the itemmercado layout, filling each row with
 * the player's texts, scouts and photo and with the match found in partidases for the player's
 * club. Club names are resolved by FuncoesBo.getClubePorId from the jsClubes string given at
 * construction, and each bind also writes those names and table positions back onto the Mercado
 * item. Row selection lives in one SparseBooleanArray owned by the adapter and referenced by every
 * holder, so a recycled row gets its selected state back on bind. A click goes first to the
 * optional OnDataSelected listener, then toggles that selection.
 */
package br.com.draledor.Adapters.RecyclerView;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Model.Mercado;
import br.com.draledor.Model.Partidas;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdapterRecyclerViewMercadoCartola extends RecyclerView.Adapter<AdapterRecyclerViewMercadoCartola.ViewHolder> {
    private OnDataSelected onDataSelected;
    private ArrayList<Mercado> itens;
    private ImageLoader imageLoader;
    private Context context;
    /**
     * Starts as "2" but the constructor always replaces it with FuncoesBo.getDensidade(); it is
     * passed to getTamanhoImageView before each photo load.
     */
    private String densidade = "2";
    /**
     * Not parsed here; it is handed unchanged to getClubePorId with each club id to look up the
     * club name.
     */
    private String jsClubes;
    private ArrayList<Partidas> partidases;
    /**
     * Keys are adapter positions and only selected rows have an entry, since a deselect deletes
     * the key rather than storing false.
     */
    private final SparseBooleanArray selecionados = new SparseBooleanArray();

    public interface OnDataSelected {
        void onDataSelected(View view, int position);
    }

    /**
     * The lists are kept as given, so partidases must be non-null before any row is bound; a null
     * itens only yields zero rows.
     */
    public AdapterRecyclerViewMercadoCartola(Context context, OnDataSelected onDataSelected, ArrayList<Mercado> itens, ArrayList<Partidas> partidases,
                                             String jsClube) {
        this.context = context;
        this.onDataSelected = onDataSelected;
        this.itens = itens;
        densidade = FuncoesBo.getDensidade();
        imageLoader = FuncoesBo.imageDownloadPadrao();
        jsClubes = jsClube;
        this.partidases = partidases;
    }

    @Override
    public AdapterRecyclerViewMercadoCartola.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemmercado, parent, false);
        return new AdapterRecyclerViewMercadoCartola.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AdapterRecyclerViewMercadoCartola.ViewHolder holder, int position) {
        final Mercado item = this.itens.get(position);
        // Holders are recycled, so the selected state must be set from the map on every bind or a
        // row would keep the highlight of the position it last showed.
        holder.itemView.setSelected(holder.selectedItems.get(position, false));
        holder.apelido.setText(item.getApelido());
        // For example, position "ATA", club "ABC" and status "Provável" give "ATA - ABC -
        // Provável".
        holder.posicaoClube.setText(item.getPosicao() + " - " + item.getClube() + " - " + item.getStatus());
        holder.ultima.setText(item.getPontos_num());
        holder.media.setText(item.getMedia_num());
        holder.jogos.setText(item.getJogos_num());
        holder.preco_num.setText("C$: "+ item.getPreco_num());
        holder.variacao_num.setText("Var: "+ item.getVariacao_num());
        // partidases must not be null, since getPartida iterates it; if no match is found, the
        // match fields are cleared and the item's match data is not set.
        Partidas partidas = getPartida(item, this.partidases);
        if(partidas != null) {
            try {
                // Everything in this block shares one try, so if a lookup throws, the error is
                // logged through LogAppDao and the fields already set keep their new values while
                // the rest keep what the recycled row last showed.
                holder.txtTimeMandante.setText(FuncoesBo.getInstance().getClubePorId(partidas.getClube_casa_id(), jsClubes));
                holder.txtTimeVisitante.setText(FuncoesBo.getInstance().getClubePorId(partidas.getClube_visitante_id(), jsClubes));
                holder.textView97.setText(partidas.getClube_casa_posicao() + "º");
                holder.textView91.setText(partidas.getClube_visitante_posicao() + "º");
                // The item itself is changed here, so its home and away names and positions are
                // filled only once it has been bound with a matching match.
                item.setMandante(FuncoesBo.getInstance().getClubePorId(partidas.getClube_casa_id(), jsClubes));
                item.setPosicaoMandante(partidas.getClube_casa_posicao());
                item.setVisitante(FuncoesBo.getInstance().getClubePorId(partidas.getClube_visitante_id(), jsClubes));
                item.setPosicaoVisitante(partidas.getClube_visitante_posicao());
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, context);
            }
        } else {
            // Clearing is needed because a recycled holder would otherwise still show the previous
            // row's teams and positions.
            holder.txtTimeMandante.setText("");
            holder.txtTimeVisitante.setText("");
            holder.textView97.setText("");
            holder.textView91.setText("");
        }

        if(item.getScouts() != null) {
            holder.scouts.setVisibility(View.VISIBLE);
            // Commas and square brackets are stripped from the string form, so a value printed as
            // "[2 G, 1 A]" becomes "2 G 1 A".
            holder.scouts.setText("Scouts: \n" + item.getScouts().toString().replaceAll("[,\\[\\]]", ""));
        } else {
            holder.scouts.setVisibility(View.GONE);
        }

        if(item.getFoto() != null) {
            FuncoesBo.getTamanhoImageView(densidade, holder.imagem);
            // The photo URL carries a FORMATO placeholder that is replaced by the size, so
            // ".../FORMATO.png" becomes ".../140x140.png".
            String img = item.getFoto().replaceAll("FORMATO", "140x140");
            imageLoader.displayImage(img, holder.imagem);
        } else {
            // Cancelling the pending load keeps an earlier request for this recycled view from
            // putting another player's photo into it after it is cleared.
            imageLoader.cancelDisplayTask(holder.imagem);
            holder.imagem.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called on it.
        if (itens != null) {
            return itens.size();
        } else {
            return 0;
        }
    }

    // Returns the match in which the player's club plays, home or away, or null if there is none
    private Partidas getPartida(Mercado timeItem, ArrayList<Partidas> partidases) {
        Partidas partidas = null;
        // A linear scan on every bind; the first match whose home or away club id equals the
        // player's club id wins.
        for(Partidas item: partidases) {
            if(item.getClube_casa_id().equals(timeItem.getClube_id()) ||
                item.getClube_visitante_id().equals(timeItem.getClube_id())) {
                partidas = item;
                break;
            }
        }
        return partidas;
    }

    /**
     * A click notifies the listener, then toggles the row's selected state. Selection is recorded
     * in selectedItems, shared by all holders and keyed by adapter position.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set to the adapter's selecionados, so all holders read and write the same map.
         */
        public SparseBooleanArray selectedItems;
        TextView apelido;
        TextView posicaoClube;
        TextView ultima;
        TextView media;
        TextView jogos;
        TextView preco_num;
        TextView variacao_num;
        TextView txtTimeMandante;
        TextView txtTimeVisitante;
        TextView textView97;
        TextView textView91;
        TextView scouts;
        ImageView imagem;

        ViewHolder(View view) {
            super(view);
            selectedItems = selecionados;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is called before the toggle, so it sees the row's state from
                    // before this click.
                    treatOnDataSelectedIfNecessary(v, getAdapterPosition());
                    // Selected rows have their key removed, and unselected rows get an entry of
                    // true and are highlighted.
                    if (selectedItems.get(getAdapterPosition(), false)) {
                        selectedItems.delete(getAdapterPosition());
                        v.setSelected(false);
                    }
                    else {
                        selectedItems.put(getAdapterPosition(), true);
                        v.setSelected(true);
                    }
                }
            });
            // The views are looked up once when the holder is created and then reused on every
            // bind.
            apelido = view.findViewById(R.id.apelido);
            posicaoClube = view.findViewById(R.id.posicaoClube);
            ultima = view.findViewById(R.id.ultima);
            media = view.findViewById(R.id.media);
            jogos = view.findViewById(R.id.jogos);
            preco_num = view.findViewById(R.id.preco_num);
            variacao_num = view.findViewById(R.id.variacao_num);
            txtTimeMandante = view.findViewById(R.id.txtTimeMandante);
            txtTimeVisitante = view.findViewById(R.id.txtTimeVisitante);
            textView97 = view.findViewById(R.id.textView97);
            textView91 = view.findViewById(R.id.textView91);
            scouts = view.findViewById(R.id.scouts);

            imagem = view.findViewById(R.id.imagem);
        }

        private void treatOnDataSelectedIfNecessary(View view, int posicao) {
            // The listener is optional; with none set, a click only toggles the selection.
            if (onDataSelected != null) {
                onDataSelected.onDataSelected(view, posicao);
            }
        }
    }
}
