/*
 * Lists vending machines and unlocks one, both through the MemberRepository singleton. The list
 * lands in vendingMachines and the unlock outcome in vendingMachineResult.
 */
package dk.brarono.dorviren.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.VendingMachine;
import dk.brarono.dorviren.theme.SingleEventLiveData;

import app.repository.MemberRepository;

import java.util.List;

public final class VendingMachineViewModel extends ViewModel {

    private final MutableLiveData<Resource<List<VendingMachine>>> vendingMachines = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> vendingMachineResult = new SingleEventLiveData<>();

    public final MutableLiveData<Resource<Object>> getVendingMachineResult() {
        return vendingMachineResult;
    }

    public final MutableLiveData<Resource<List<VendingMachine>>> getVendingMachines() {
        return vendingMachines;
    }

    public final void loadVendingMachines(boolean forced) {
        MemberRepository.getInstance().fetchVendingMachines(vendingMachines, forced);
    }

    /**
     * Calls unlockVendingMachine with the id, so this triggers an unlock and posts its outcome to
     * vendingMachineResult; the machine list stays unchanged.
     */
    public final void loadVendingMachine(String machineId) {
        MemberRepository.getInstance().unlockVendingMachine(vendingMachineResult, machineId);
    }
}
