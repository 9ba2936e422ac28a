package app.tenant

import app.theme.ThemePersistence2
import com.caldano.gritty.api.models.ApiState
import com.google.gson.Gson
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class TenantRepositoryTest {
    private val apis = StandInApis()
    private val repository = TenantRepository(apis.publicApi(), ThemePersistence2(RuntimeEnvironment.getApplication(), Gson()))

    @After
    fun stopBackend() = apis.backend.stop()

    @Test
    fun launchGetsTheStudiosConfigThemeAndMandatoryVersion() = runBlocking {
        val config = repository.load().toList()
        assertTrue(config[0] is ApiState.Loading)
        assertEquals("Harbour Cycle", (config[1] as ApiState.Success).model.brandName)
        assertEquals("Shop", config[1].model!!.mobileAppTabs!!.single().title)
        assertEquals("http://localhost:${apis.backend.port}/img/logo-dark.png", (repository.theme().last() as ApiState.Success).model.darkLogo)
        assertEquals("1.30.0", (repository.mandatoryAppVersion().last() as ApiState.Success).model)
    }

    @Test
    fun anUnreachableBackendEndsInAnError() = runBlocking {
        apis.backend.stop()
        val config = repository.load().toList()
        assertTrue(config[0] is ApiState.Loading)
        assertTrue((config[1] as ApiState.Error).throwable is IOException)
    }
}
