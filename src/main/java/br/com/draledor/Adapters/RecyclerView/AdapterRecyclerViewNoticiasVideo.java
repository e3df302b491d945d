/*
 * Binds a list of Noticia news items to rows of the item_noticia_video layout, showing source,
 * publication date and title only for items that have a video URL. Row selection uses the same
 * scheme as the other adapters: one SparseBooleanArray owned by the adapter and shared by every
 * holder, keyed by adapter position, restored on each bind and toggled on click after the optional
 * OnDataSelected listener is told.
 */
package br.com.draledor.Adapters.RecyclerView;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Model.Noticia;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdapterRecyclerViewNoticiasVideo extends RecyclerView.Adapter<AdapterRecyclerViewNoticiasVideo.ViewHolder> {

    private OnDataSelected onDataSelected;
    private ArrayList<Noticia> itens;
    /**
     * Holds only selected positions, mapped to true; a deselect removes the key.
     */
    private final SparseBooleanArray selecionados = new SparseBooleanArray();
    private ImageLoader imageLoader;
    private String densidade = "2";
    /**
     * Used in this adapter only as the context for error logging during bind.
     */
    private Context context;

    public interface OnDataSelected {
        void onDataSelected(View view, int position);
    }

    public AdapterRecyclerViewNoticiasVideo
            (Context context, OnDataSelected onDataSelected, ArrayList<Noticia> itens) {
        this.context = context;
        this.onDataSelected = onDataSelected;
        this.itens = itens;
        densidade = FuncoesBo.getDensidade();
        imageLoader = FuncoesBo.imageDownloadPadrao();
    }

    @Override
    public AdapterRecyclerViewNoticiasVideo.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_noticia_video, parent, false);
        return new AdapterRecyclerViewNoticiasVideo.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AdapterRecyclerViewNoticiasVideo.ViewHolder holder, int position) {
        final Noticia item = this.itens.get(position);
        // Needed on every bind because a recycled row would otherwise keep the selection highlight
        // of its previous position.
        holder.itemView.setSelected(holder.selectedItems.get(position, false));
        // Texts are set only when the item has a non-empty video URL. Otherwise this bind clears
        // the row's texts.
        if(item.getUrlVideo() != null && !item.getUrlVideo().isEmpty()) {
            // An exception while setting the texts is logged through LogAppDao, and the texts set
            // before it keep their values.
            try {
                holder.txtFonte.setText( item.getFonte());
                holder.txtData.setText(item.getDtPublicacao());
                holder.txtTitulo.setText( item.getTitulo());
            } catch (Exception e) {
                LogAppDao.getInstance().regitraLogErroApp(e, context);
            }
        } else {
            // The clearing keeps a recycled holder from showing the texts of the news item it last
            // displayed.
            holder.txtFonte.setText("");
            holder.txtData.setText("");
            holder.txtTitulo.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so bind is never reached with it.
        if (itens != null) {
            return itens.size();
        } else {
            return 0;
        }
    }

    /**
     * A click notifies the listener, then toggles the row's selected state, recorded in the adapter by
     * adapter position.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The same object as the adapter's selecionados, shared by all holders.
         */
        public SparseBooleanArray selectedItems;
        TextView txtTitulo;
        TextView txtData;
        TextView txtFonte;

        ViewHolder(View view) {
            super(view);
            selectedItems = selecionados;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener runs before the toggle and so sees the row as it was before
                    // this click.
                    treatOnDataSelectedIfNecessary(v, getAdapterPosition());
                    // Toggles the state: a selected position is deleted from the map, any other is
                    // stored as true, and the view's highlight follows.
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
            // The title comes from the view with id textView28 in item_noticia_video.
            txtTitulo = view.findViewById(R.id.textView28);
            txtData = view.findViewById(R.id.dataNoticia);
            txtFonte = view.findViewById(R.id.txtFonte);
        }

        private void treatOnDataSelectedIfNecessary(View view, int posicao) {
            // The listener is optional; without one, a click only changes the selection.
            if (onDataSelected != null) {
                onDataSelected.onDataSelected(view, posicao);
            }
        }
    }
}
