/*
 * Checks ComponentAdapter inside a real RecyclerView. After a first list has been laid out, a
 * second submitList changes one discount's amount, and appendList then adds a third discount. The
 * result must be three rows, each showing its current amount with the discount layout. The factory
 * builds a DiscountItemViewHolder for every view type. discount() varies only the code and the
 * amount.
 */
package app.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.ui.components.DiscountItemComponent
import app.ui.components.DiscountItemViewHolder
import com.caldano.gritty.repository.models.Discount
import com.caldano.st8.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentAdapterTest {
    private val recyclerView = RecyclerView(RuntimeEnvironment.getApplication()).apply {
        layoutManager = LinearLayoutManager(context)
        // With no item animator, a change is applied in the next layout pass without an animation
        // step, so the holders read after layOut already show their final text.
        itemAnimator = null
    }
    private val adapter = ComponentAdapter(object : ComponentFactory {
        override fun createViewHolder(type: Int, view: View) = DiscountItemViewHolder(view)
    }).also { recyclerView.adapter = it }

    private fun discount(code: String, amount: String) = DiscountItemComponent(Discount(code, null, amount, code, false))

    private fun layOut() {
        // Measures and lays out at a fixed 480 by 800 px so that every row gets a holder. Without
        // a layout pass, findViewHolderForAdapterPosition returns null and the !! below throws.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 480, 800)
    }

    private fun amountShownAt(position: Int) = recyclerView.findViewHolderForAdapterPosition(position)!!
        .itemView.findViewById<TextView>(R.id.text_discount_amount).text.toString()

    @Test
    fun changedComponentsAreRebound_andAppendedOnesFollowTheShownList() {
        adapter.submitList(listOf(discount("SPRING", "$5.00"), discount("MEMBER", "$2.00")))
        layOut()
        adapter.submitList(listOf(discount("SPRING", "$7.50"), discount("MEMBER", "$2.00")))
        // appendList comes straight after the second submitList with no layout in between, and
        // FRIEND is expected after SPRING and MEMBER.
        adapter.appendList(listOf(discount("FRIEND", "$1.00")))
        layOut()

        assertEquals(3, adapter.itemCount)
        assertEquals(R.layout.discount_item_component, adapter.getItemViewType(2))
        // Each amount is shown with a leading minus, for example "$7.50" becomes "-$7.50". The
        // first row must show the resubmitted amount, not "$5.00".
        assertEquals(listOf("-$7.50", "-$2.00", "-$1.00"), (0..2).map(::amountShownAt))
    }
}
