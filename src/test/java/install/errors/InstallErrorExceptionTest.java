package install.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.play.core.install.model.InstallErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallErrorExceptionTest {

    @Test
    public void messageNamesTheCodeAndItsDescription() {
        InstallErrorException e = new InstallErrorException(InstallErrorCode.ERROR_APP_NOT_OWNED);
        assertEquals(-10, e.getStatusCode());
        assertEquals("Install Error(-10): The app is not owned by any user on this device."
                        + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#ERROR_APP_NOT_OWNED)",
                e.getStatus().getStatusMessage());
    }

    @Test
    public void unknownCodeHasNoDescriptionAndZeroIsRefused() {
        assertEquals("Install Error(-42): ", new InstallErrorException(-42).getStatus().getStatusMessage());
        assertThrows(IllegalArgumentException.class, () -> new InstallErrorException(0));
    }
}
