/*
 * Exposes one LiveData of training history, which the MemberRepository singleton fills when
 * loadTrainingHistory runs; the forced flag is passed through unchanged.
 */
package dk.brarono.dorviren.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.history.TrainingHistory;

import app.repository.MemberRepository;

public final class TrainingHistoryViewModel extends ViewModel {

    private final MutableLiveData<Resource<TrainingHistory>> trainingHistory = new MutableLiveData<>();

    // Uses false for forced when bit 0 of mask is set.
    public static void loadTrainingHistory$default(TrainingHistoryViewModel trainingHistoryViewModel, boolean forced, int mask, Object marker) {
        if ((mask & 1) != 0) {
            forced = false;
        }
        trainingHistoryViewModel.loadTrainingHistory(forced);
    }

    public final MutableLiveData<Resource<TrainingHistory>> getTrainingHistory() {
        return trainingHistory;
    }

    public final void loadTrainingHistory(boolean forced) {
        MemberRepository.getInstance().fetchTrainingHistory(trainingHistory, forced);
    }
}
