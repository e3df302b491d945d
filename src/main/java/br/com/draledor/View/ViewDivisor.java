/*
 * Fills the inflated divisor layout with a Divisor's description and returns that view.
 */
package br.com.draledor.View;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import br.com.draledor.Model.Divisor;
import br.com.draledor.R;

public class ViewDivisor extends ViewPadrao{

    public ViewDivisor(Context context){
        super(context, R.layout.divisor);
    }

    /**
     * Each call rewrites the single view inflated in the constructor.
     */
    public View getView(Divisor obj){
        ((TextView)view.findViewById(R.id.txtDescricaoDivisor)).setText(obj.getDescricao());

        return view;
    }

}
