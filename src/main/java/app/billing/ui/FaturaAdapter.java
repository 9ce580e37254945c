/*
 * Binds a list of Fatura records to RecyclerView rows for either paid or open invoices, as set by
 * the pago flag. onCreateViewHolder inflates item_fatura, checks that each expected child view
 * exists, and wraps them in an ItemFaturaBinding. It copies the flag into every FaturaViewHolder,
 * so all rows of one adapter behave the same way. onBindViewHolder fills the title from the due
 * month, the date line and the value. For open invoices it also colours the value by due status
 * and attaches listeners.
 */
package app.billing.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.cytetix.bjnettelecom.R;
import com.cytetix.bjnettelecom.model.Fatura;

import databinding.ItemFaturaBinding;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.billing.Months;


import app.common.Companion;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;


import androidx.recyclerview.widget.RecyclerView;

import app.util.Checks;

public final class FaturaAdapter extends RecyclerView.Adapter<FaturaViewHolder> {

    /**
     * Each element must be a Fatura, because onBindViewHolder casts it. The list is held as it was
     * passed, so getItemCount follows its current size.
     */
    public final List faturas;
    /**
     * Handed to every view holder. True gives rows the payment date and the check icon.
     */
    public final boolean pago;

    public FaturaAdapter(List faturas, boolean pago) {
        this.faturas = faturas;
        this.pago = pago;
    }

    @Override
    public final int getItemCount() {
        return faturas.size();
    }

    @Override
    public final void onBindViewHolder(FaturaViewHolder holder, int position) {
        Fatura fatura = (Fatura) faturas.get(position);
        Checks.requireParam(fatura, "fatura");

        Companion monthNames = Months.companion;

        Date vencimento = fatura.getVencimento();
        Checks.requireParam(vencimento, "date");

        Calendar aux = Calendar.getInstance();
        aux.setTime(vencimento);

        // Calendar.MONTH is zero-based, so a January due date reads 0 and Months.names is indexed
        // from 0 to 11.
        int month = aux.get(Calendar.MONTH);
        String nomeMes = (String) Months.names.get(month);

        String strTitulo = "Fatura de " + nomeMes;
        holder.binding.faturaTitulo.setText(strTitulo);

        // Only open invoices get due-status colouring and click listeners; paid rows never get a
        // listener set here.
        if(!holder.pagos) {
            Date today = new Date();
            // This compares instants, not calendar days, so the value turns red as soon as the
            // current time passes the stored due time.
            if(today.after(fatura.getVencimento())) {
                // Está vencida, logo usar a cor de juros e multa
                int corVermelha = ContextCompat.getColor(holder.context, R.color.valor_juros_multa);
                holder.binding.faturaValor.setTextColor(corVermelha);
            } else {
                // Not yet due: a recycled row takes the value label's colour back
                holder.binding.faturaValor.setTextColor(holder.binding.faturaValorInfo.getTextColors());
            }

            // The icon and the whole row each get an InvoiceActionListener built from this holder
            // and this fatura.
            ImageView divLine = holder.binding.faturaIcon;
            divLine.setOnClickListener(new InvoiceActionListener(holder, fatura));

            ConstraintLayout constraint = holder.binding.root;
            constraint.setOnClickListener(new InvoiceActionListener(fatura, holder));
        }

        Date date;
        // The pattern is day, month and four-digit year separated by slashes. A new formatter is
        // built on each bind.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        String strDate = "";
        // Paid rows show the payment date and swap in the check drawable. Open rows show the due
        // date and keep the icon from the layout.
        if(holder.pagos) {
            date = fatura.getDataPagamento();
            strDate = "Pago em: " + df.format(date);

            Resources resources = holder.context.getResources();
            Drawable iconCheck = ResourcesCompat.getDrawable(resources, R.drawable.ic_check_circle, null);
            holder.binding.faturaIcon.setImageDrawable(iconCheck);
        }
        else {
            date = fatura.getVencimento();
            strDate="Vencimento: " + df.format(date);
        }
        holder.binding.faturaVencimento.setText(strDate);

        // Currency is always formatted for pt-BR, whatever the device locale. A value of 120.5
        // becomes R$ 120,50, and then " Reais" is appended.
        Locale locale = new Locale("pt", "BR");
        NumberFormat currencyFormatterLocale = NumberFormat.getCurrencyInstance(locale);
        String strValor = currencyFormatterLocale.format(fatura.getValor()) + " Reais";

        holder.binding.faturaValor.setText(strValor);
    }

    @Override
    public final FaturaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.requireParam(parent, "parent");

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout params apply.
        View inflate = layoutInflater.inflate(R.layout.item_fatura, parent, false);

        // i always holds the ID currently being looked up, so a null lookup is named in the
        // exception below. For example, a missing faturaValor leaves i at R.id.faturaValor.
        int i = R.id.faturaIcon;
        ImageView faturaIcon = inflate.findViewById(R.id.faturaIcon);
        if (faturaIcon != null) {
            i = R.id.faturaTitulo;
            TextView faturaTitulo = inflate.findViewById(R.id.faturaTitulo);
            if (faturaTitulo != null) {
                i = R.id.faturaValor;
                TextView faturaValor = inflate.findViewById(R.id.faturaValor);
                if (faturaValor != null) {
                    i = R.id.faturaValorInfo;
                    TextView faturaValorInfo = inflate.findViewById(R.id.faturaValorInfo);
                    if (faturaValorInfo != null) {
                        i = R.id.faturaVencimento;
                        TextView faturaVencimento = inflate.findViewById(R.id.faturaVencimento);
                        if (faturaVencimento != null) {
                            i = R.id.guideline2;
                            Guideline gd = inflate.findViewById(R.id.guideline2);
                            if(gd != null) {
                                ItemFaturaBinding itemBinding = new ItemFaturaBinding((ConstraintLayout) inflate, faturaIcon, faturaTitulo, faturaValor, faturaValorInfo, faturaVencimento, gd);
                                Context context = parent.getContext();
                                Checks.requireValue(context, "parent.context");
                                return new FaturaViewHolder(context,pago, itemBinding);
                            }
                        }
                    }
                }
            }
        }

        String developerMessage = "Missing required view with ID: ";
        // getResourceName returns the full package:type/entry name, which ends in id/ plus the
        // missing view's name.
        String message = developerMessage.concat(inflate.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }
}
