/*
 * Serves as a general adapter for a mixed list of objects, picking a row view by each item's
 * runtime type. Mensagem, Tabela and Divisor entries are each handed to their own view builder
 * together with the stored context. Any other entry gets the plain itens_incidentes layout. The
 * context falls back to MainActivity's when null, and the fields are protected so a subclass can
 * reach them.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.draledor.Model.Divisor;
import br.com.draledor.Model.Mensagem;
import br.com.draledor.Model.Tabela;
import br.com.draledor.R;
import br.com.draledor.Telas.Main.MainActivity;
import br.com.draledor.View.ViewDivisor;
import br.com.draledor.View.ViewInsidentes;
import br.com.draledor.View.ViewTabela;

import java.util.ArrayList;

public class AdaptersPadrao extends BaseAdapter {
    protected Context context;
    protected LayoutInflater mInflater;
    protected ArrayList<Object> itens;

    public AdaptersPadrao(Context contexto, ArrayList<Object> itens) {
        super();
        if (contexto == null) {
            contexto = MainActivity.getContext();
        }
        this.context = contexto;
        mInflater = LayoutInflater.from(contexto);
        this.itens = itens;
    }

    public int getCount() {
        return itens != null ? itens.size() : 0;
    }

    public Object getItem(final int position) {
        // An out-of-range position or a null list returns a new plain Object instead of throwing,
        // and getView then gives that position the fallback layout.
        if (itens != null && position >= 0 && position < itens.size()) {
            return itens.get(position);
        }
        return new Object();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The instanceof checks run in this order, and each branch calls getItem again to get the
        // object it casts. A new builder is created per row, so no row view is reused.
        if (getItem(position) instanceof Mensagem) {
            return new ViewInsidentes(context).getView((Mensagem) getItem(position));
        } else if (getItem(position) instanceof Tabela) {
            return new ViewTabela(context).getView((Tabela) getItem(position));
        } else if (getItem(position) instanceof Divisor) {
            return new ViewDivisor(context).getView((Divisor) getItem(position));
        } else {
            // A null entry or one of any other type lands here.
            return mInflater.inflate(R.layout.itens_incidentes, null);
        }
    }
}
