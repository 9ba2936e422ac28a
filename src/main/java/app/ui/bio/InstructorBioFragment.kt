/*
 * Reads the Instructor from the fragment's arguments on first use and fills the bio screen's name
 * and bio text views with it. Because the property is lazy, the arguments are read only in
 * onViewCreated, after onCreateView has inflated the layout.
 */
package app.ui.bio

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.caldano.gritty.repository.models.Instructor
import com.caldano.st8.R
import logging.Tracer

/**
 * Shows the name and bio of the instructor passed under "INSTRUCTOR_KEY+InstructorBioFragment".
 */
class InstructorBioFragment : Fragment() {

    private val instructor: Instructor by lazy {
        val bundle = requireArguments()
        val key = "INSTRUCTOR_KEY+InstructorBioFragment"
        // From API 33 the typed getParcelable is used, and older releases need the deprecated
        // untyped form; a missing argument makes !! throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, Instructor::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Instructor>(key)!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Tracer.trace()
        return inflater.inflate(R.layout.fragment_instructor_bio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.text_instructor_bio_name).text = instructor.name
        view.findViewById<TextView>(R.id.text_instructor_bio).text = instructor.bio
    }
}
