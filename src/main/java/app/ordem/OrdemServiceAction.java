/*
 * Function object that the order screen hands to callbacks, with an id that picks its behaviour.
 * For ids 0 and 1 it takes the service text chosen in the service dialog, shows a loading dialog
 * on the order activity and launches a coroutine in the view model's scope. The coroutine either
 * opens an alteration or finalizes the order under the current order id. For any other id, owner
 * and target are a handler context and a runnable, and invoking the action removes that runnable
 * from the handler.
 */
package app.ordem;

import com.cytetix.bjnettelecom.ui.tecnico.ordem.OrdemActivity;

import concurrency.CoroutineUtils;
import app.ui.thread.HandlerContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrdemServiceAction extends Lambda implements Function1 {
    /**
     * Callers pass 0 or 1 for service actions, and any other value for cancelling a handler
     * callback.
     */
    public final int id;
    /**
     * Owner and target are typed Object because their real types depend on the id and are cast in
     * each branch.
     */
    public final Object owner;
    public final Object target;
    public OrdemServiceAction(
            Object owner,
            Object target,
            int id){
        // The arity passed to Lambda is 1, matching Function1.
        super(1);
        this.id = id;
        this.owner = owner;
        this.target = target;
    }

    public final void executeService(String servico) {
        switch (id) {
            case 0: {
                String it = servico;
                OrdemActivity owner = (OrdemActivity) this.owner;
                // This loading dialog stays open until an OrdemObserver branch dismisses it when
                // the result arrives.
                owner.getLoadingDialog().show((OrdemActivity) target, "Aguarde um momento...");
                OrdemViewModel viewModel = ((OrdemActivity) this.owner).getViewModel();
                // The order id is read when the action runs, so it is the order the activity holds
                // at that moment.
                int ordemId = ((OrdemActivity) this.owner).ordem.getId();
                CoroutineUtils.launch(
                        CoroutineUtils.viewModelScope(viewModel),
                        null,
                        continuation -> OpenAlteracaoKt.openAlteracao(it, viewModel, ordemId, continuation),
                        3);
                return;
            }

            // Only id 1 reaches this branch, because invoke sends ids other than 0 and 1 to the
            // handler branch instead.
            default:{
                String it = servico;
                OrdemActivity owner = (OrdemActivity) this.owner;
                owner.getLoadingDialog().show((OrdemActivity) target, "Finalizando o.s...");
                OrdemViewModel viewModel = ((OrdemActivity) this.owner).getViewModel();
                int ordemId = ((OrdemActivity) this.owner).ordem.getId();
                CoroutineUtils.launch(
                        CoroutineUtils.viewModelScope(viewModel),
                        null,
                        continuation -> FinalizeAlteracaoKt.finalizeAlteracao(it, viewModel, ordemId, continuation),
                        3);
                return;
            }

        }


    }
    @Override
    public final Object invoke(Object argument) {


        // Always returns Unit.INSTANCE. The argument must be a String for ids 0 and 1 and a
        // Throwable otherwise, or the cast fails.
        switch (id) {
            case 0: {
                String servico = (String) argument;
                executeService(servico);
                return Unit.INSTANCE;
            }
            // Ids 0 and 1 both go through executeService, which then branches on the id itself.
            case 1: {
                String servico = (String) argument;
                executeService(servico);
                return Unit.INSTANCE;
            }
            // Cancels the pending callback on the dispatcher's handler
            default:{
                Throwable cause = (Throwable) argument;
                ((HandlerContext) this.owner).handler.removeCallbacks((Runnable) target);
                return Unit.INSTANCE;
            }
        }



    }
}
