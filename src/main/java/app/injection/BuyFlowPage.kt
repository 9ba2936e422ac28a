package app.injection

import android.os.Parcelable
import com.caldano.gritty.repository.models.Product
import kotlinx.parcelize.Parcelize

/**
 * The page the buy flow opens at.
 */
sealed class BuyFlowPage : Parcelable {
    /**
     * A product's detail page; isSelected says whether the product is already chosen.
     */
    @Parcelize
    data class ProductPage(val pageInfo: PageInfo, val product: Product, val isSelected: Boolean) : BuyFlowPage()
}

/**
 * Title and subtitle of a buy flow page.
 */
@Parcelize
data class PageInfo(val title: String, val subtitle: String?) : Parcelable
