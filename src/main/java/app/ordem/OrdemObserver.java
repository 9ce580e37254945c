package app.ordem;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.billing.FaturaPagerAdapter;

import com.cytetix.bjnettelecom.R;
import com.cytetix.bjnettelecom.model.Executando;
import com.cytetix.bjnettelecom.model.Ordem;
import com.cytetix.bjnettelecom.ui.tecnico.ordem.OrdemActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import result.Outcome;
import result.OutcomeFailure;

import java.util.Objects;

/**
 * Id selects behaviour. onConfigureTab is the same for every id, and onChanged uses 1 for closing
 * the order and 2 or other ids for reopening it.
 */
public final class OrdemObserver implements TabLayoutMediator.TabConfigurationStrategy, Observer {
    public final int id;
    public final OrdemActivity owner;
    public OrdemObserver(OrdemActivity ordemActivity, int id){
        this.owner = ordemActivity;
        this.id = id;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int pos) {
        switch (id) {
            // The id 0 branch and the default branch are identical.
            case 0: {
                OrdemActivity owner = this.owner;
                tab.setText(pos == 0 ? "Informações" : "Equipamento");
                // Both sides of the first conditional give the same Resources object; only the
                // drawable id depends on the position.
                tab.setIcon(ResourcesCompat.getDrawable(
                        pos == 0 ? owner.getResources() : owner.getResources(),
                        pos == 0 ? R.drawable.ic_info : R.drawable.ic_router,
                        null));
                return;
            }

            default:{
                OrdemActivity owner = this.owner;
                tab.setText(pos == 0 ? "Informações" : "Equipamento");
                tab.setIcon(ResourcesCompat.getDrawable(
                        pos == 0 ? owner.getResources() : owner.getResources(),
                        pos == 0 ? R.drawable.ic_info : R.drawable.ic_router,
                        null));
                return;
            }

        }

    }
    @Override
    public final void onChanged(Object object) {

        // Each branch expects a kotlin.Result and throws ClassCastException otherwise.
        switch (id) {
            // Reloads the pages with the updated order, keeping the current page
            case 1: {
                // Case 1 reports an error when closing the order fails, and on success rebuilds
                // the pages with the returned order.
                Outcome it = Outcome.of(object);
                OrdemActivity owner = this.owner;
                Object value = it.value;
                // An OutcomeFailure value marks a failed call; anything else is taken as the
                // successful result.
                if (value instanceof OutcomeFailure) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(owner);
                    builder.setTitle("Ops! Problema!");
                    builder.setMessage("Ocorreu um erro ao encerrar a o.s, verifique se você está conectado a internet e tente novamente");
                    builder.setPositiveButton("OK", DismissDialogListener.dismissReopenListener);
                    builder.show();
                } else {
                    // A null success value throws here, before the cast.
                    Objects.requireNonNull(value);
                    Ordem ordem = (Ordem) value;
                    // The page index is read before the new adapter is set, because replacing the
                    // adapter resets the pager's position; if page 1 was showing, currentItem is 1
                    // and is restored after the swap.
                    int currentItem = ((ViewPager2) owner.binding.viewPager).getCurrentItem();
                    FaturaPagerAdapter adapteropa = new FaturaPagerAdapter(owner, ordem);
                    ((ViewPager2) owner.binding.viewPager).setAdapter(adapteropa);
                    ((ViewPager2) owner.binding.viewPager).setCurrentItem(currentItem);
                }
                return;
            }
            case 2: {
                Outcome it = Outcome.of(object);
                OrdemActivity owner = this.owner;
                // The loading dialog shown by OrdemServiceAction is dismissed before the outcome
                // is checked, so it closes on failure as well as on success.
                owner.getLoadingDialog().dismiss();
                Object value = it.value;
                if (value instanceof OutcomeFailure) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(owner);
                    builder.setTitle("Ops! Problema!");
                    builder.setMessage("Ocorreu um erro ao reabrir a o.s, verifique se você está conectado a internet e tente novamente");
                    builder.setPositiveButton("OK", DismissDialogListener.dismissErrorListener);
                    builder.show();
                } else {
                    Objects.requireNonNull(value);
                    Executando e = (Executando) value;
                    // On success the current execution is cleared and the activity closes;
                    // otherwise the server's error text is shown in a short toast.
                    if (e.getSuccess()) {
                        owner.getExecutionState().setCurrent(null);
                        owner.finish();
                    } else {
                        Toast.makeText(owner, e.getError(), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            // Same flow as case 2; only the alert title, the message and the shared dismiss
            // listener differ.
            default:{
                Outcome it = Outcome.of(object);
                OrdemActivity owner = this.owner;
                owner.getLoadingDialog().dismiss();
                Object value = it.value;
                if (value instanceof OutcomeFailure) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(owner);
                    builder.setTitle("Erro");
                    builder.setMessage("Ocorreu um erro ao reabrir a o.s, tente novamente");
                    builder.setPositiveButton("OK", DismissDialogListener.dismissWarningListener);
                    builder.show();
                } else {
                    Objects.requireNonNull(value);
                    Executando e = (Executando) value;
                    if (e.getSuccess()) {
                        owner.getExecutionState().setCurrent(null);
                        owner.finish();
                    } else {
                        Toast.makeText(owner, e.getError(), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }

    }
}
