/*
 * Holds the turn buttons: one ends the turn through the shared game view model, the other opens
 * the resource allocation screen. In onCreate it observes the game state. Once that state is
 * anything but ONGOING, both buttons are disabled and recoloured with the negative production
 * colour. The observer reaches the buttons through the fragment's view, so if it fires before
 * onCreateView has run, the null-safe calls do nothing.
 */
package hu.selreto.prosperity.view.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import hu.selreto.prosperity.R
import hu.selreto.prosperity.model.enums.GameState
import hu.selreto.prosperity.view.ResourceAllocationActivity
import hu.selreto.prosperity.viewModel.GameViewModel

class PlayerActionFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = ViewModelProviders.of(activity!!).get(GameViewModel::class.java)

        // Only the non-ONGOING case is handled; in the ONGOING case the buttons are left as they
        // are.
        model.gameState.observe(this, Observer { gameState ->
            if (gameState != GameState.ONGOING) {
                view?.findViewById<Button>(R.id.btnAssignResource)?.isEnabled = false
                view?.findViewById<Button>(R.id.btnEndTurn)?.isEnabled = false
                // Both buttons get the same colour, read from resources with no theme.
                view?.findViewById<Button>(R.id.btnEndTurn)?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.productionNegativeLight,
                        null
                    )
                )
                view?.findViewById<Button>(R.id.btnAssignResource)?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.productionNegativeLight,
                        null
                    )
                )
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater!!.inflate(R.layout.fragment_player_action, container, false)

        view.findViewById<Button>(R.id.btnEndTurn).setOnClickListener { _ ->
            val model = ViewModelProviders.of(activity!!).get(GameViewModel::class.java)
            model.endTurn()
        }

        view.findViewById<Button>(R.id.btnAssignResource).setOnClickListener { _ ->
            val intent = Intent(context, ResourceAllocationActivity::class.java)
            startActivity(intent)
        }


        return view
    }
}
