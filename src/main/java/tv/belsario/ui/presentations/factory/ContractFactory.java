/*
 * Contract factory that takes its LayoutsConfig through the base class and, whatever class name it
 * is asked for, builds a new DefaultContract.
 */
package tv.belsario.ui.presentations.factory;

import tv.belsario.api.LayoutsConfig;
import tv.belsario.ui.presentations.base.ResultCallback;
import tv.belsario.ui.presentations.mvp.factory.BaseContractFactory;

public class ContractFactory extends BaseContractFactory {

    public ContractFactory(LayoutsConfig layoutsConfig) {
        super(layoutsConfig);
    }

    /**
     * The className argument is not read, so each call returns a fresh DefaultContract as a raw
     * ResultCallback.
     */
    @Override public ResultCallback createContract(String className) {
        return new DefaultContract();
    }
}
