/*
 * Robolectric tests that play the game through its screens: they click buttons, read labels and
 * then check the GameViewModel each screen gets. The shared selection and the turn count live on
 * GameViewModel itself (selectedRegion, selectedAspect, turnCount), so they carry across screens.
 * The Screens base resets the game before each test and closes every launched screen after it.
 * Each click is followed by draining the main looper, so LiveData updates have reached the views
 * before the asserts.
 */
package hu.selreto.prosperity.view

import android.view.View
import android.widget.Button
import android.widget.SeekBar
import hu.selreto.prosperity.R
import hu.selreto.prosperity.model.dataClasses.Gpa
import hu.selreto.prosperity.model.enums.AspectType
import hu.selreto.prosperity.model.enums.RegionName
import hu.selreto.prosperity.viewModel.GameViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayTest : Screens() {

    @Test
    fun endTurnPutsTheProductionIntoTheTreasuryAndCountsTheQuestDown() {
        val kingdom = start(KingdomActivity::class.java)
        val model = model(kingdom)
        val treasury = page(kingdom, R.id.resourceDisplayViewPagerFragment, 0)
        val quests = page(kingdom, R.id.mainViewPagerFragment, 1)
        val turns = model.activeQuests.value!!.single().duration

        click(kingdom, R.id.btnEndTurn)
        // The new game's treasury starts at zero, so after one turn it holds exactly one turn of
        // production, summed here over every region.
        val produced = model.regions.value!!.values.fold(Gpa()) { sum, region -> sum + region.produceResources() }
        assertEquals(produced.gold, model.treasuryGold.value)
        assertEquals("${produced.gold}", text(treasury, R.id.lblTreasuryGold))
        assertEquals("${produced.power}", text(treasury, R.id.lblTreasuryPower))
        assertEquals("${produced.agents}", text(treasury, R.id.lblTreasuryAgents))
        assertTrue(text(row(quests, 0), R.id.txtQuestDescription).endsWith("in ${turns - 1} turn(s)."))
        assertEquals(1, GameViewModel.turnCount.value)
    }

    @Test
    fun assignSendsTheChosenAmountsToTheSelectedAspect() {
        val kingdom = start(KingdomActivity::class.java)
        click(kingdom, R.id.btnAssignResource)
        // The screen is started from the intent the kingdom sent and then recreated, as a rotation
        // would, so the checks run on rebuilt views.
        val screen = launch(ResourceAllocationActivity::class.java, shadowOf(kingdom).nextStartedActivity).recreate().get()
        val model = model(screen)
        assertEquals(RegionName.BEAR, GameViewModel.selectedRegion.value)
        // Equal levels of 8 start no event: a gold limit of 7.
        model.regions.value!!.getValue(RegionName.FIRE).aspects.values.forEach { it.level = 8 }
        click(screen, R.id.btnEndTurn)
        val gold = model.treasuryGold.value!!
        val bar = screen.findViewById<SeekBar>(R.id.seekBarGold)
        // No aspect is selected yet, so the bar is hidden and assigning takes nothing from the
        // treasury.
        assertEquals(View.INVISIBLE, bar.visibility)
        click(screen, R.id.btnAssignResource)
        assertEquals(gold, model.treasuryGold.value)

        // Turning to the second page selects FIRE: each page of this pager stands for a region,
        // with BEAR first.
        val aspects = page(screen, R.id.mainViewPagerFragment, 1)
        assertEquals(RegionName.FIRE, GameViewModel.selectedRegion.value)
        row(aspects, 0).performClick()
        idle()
        assertEquals(View.VISIBLE, bar.visibility)
        // The bar's maximum is the region's gold limit less what the aspect already holds.
        assertEquals(7, bar.max)
        bar.progress = 2
        assertEquals("2", text(screen.window.decorView, R.id.lblResourceAllocationGold))
        assertEquals("-2", text(screen.window.decorView, R.id.lblResourceAllocationCostGold))
        assertTrue(screen.findViewById<Button>(R.id.btnAssignResource).isEnabled)

        click(screen, R.id.btnAssignResource)
        assertEquals("${gold - 2}", text(screen.window.decorView, R.id.lblResourceAllocationTreasuryGold))
        assertEquals("2", text(row(aspects, 0), R.id.lblResourceAllocationAspectAssignedGold))
        assertEquals(View.VISIBLE, row(aspects, 0).findViewById<View>(R.id.imgResourceAllocationAspectAssignedGold).visibility)
        assertEquals(0, bar.progress)
        // The 2 just assigned leave 5 of the limit of 7, and the bar restarts at 0.
        assertEquals(5, bar.max)
        assertEquals("0", text(screen.window.decorView, R.id.lblResourceAllocationCostGold))

        // Six gold exceed those 5, so the model refuses them and neither the treasury nor the
        // assignment moves.
        assertFalse(model.assignResources(RegionName.FIRE, AspectType.INDUSTRY, Gpa(6, 0, 0)))
        assertEquals(gold - 2, model.treasuryGold.value)
        assertEquals(Gpa(2, 0, 0), model.getAssignedOfAspect(RegionName.FIRE, AspectType.INDUSTRY))

        // The aspect stays selected on the previous region's page, and is read from that region.
        model.regions.value!!.getValue(RegionName.BEAR).aspects.getValue(AspectType.INDUSTRY).level = 16
        // INDUSTRY stays selected but is now read from BEAR, where it is at the cap, so the bar
        // hides and the assigned gold reads 0.
        page(screen, R.id.mainViewPagerFragment, 0)
        assertEquals(View.INVISIBLE, bar.visibility)
        assertEquals(0, model.selectedAspectAssignedGold.value)

        // The funds check prices the amounts together: one power, then all the gold left.
        model.assignAmountPower.value = 1
        val possible = mutableListOf<Boolean?>()
        model.isAssignmentPossible.observeForever { possible += it }
        // Every value emitted stays true, because one power and gold - 3 gold together fit the
        // treasury left after the 2 spent.
        model.assignAmountGold.value = gold - 3
        assertEquals(listOf(true), possible.distinct())

        click(screen, R.id.btnEndTurn) // binds every aspect again
        val observers = observers(GameViewModel.selectedAspect)
        click(screen, R.id.btnEndTurn)
        // A second rebind of every row must leave the number of selectedAspect observers
        // unchanged; a growing count would mean rows stacking observers.
        assertEquals(observers, observers(GameViewModel.selectedAspect))

        // The action bar's up button closes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFailedQuestLosesTheGameAndStartsANewOne() {
        val kingdom = start(KingdomActivity::class.java)
        val quest = model(kingdom).activeQuests.value!!.single()
        // With one turn left, ending the turn fails the quest, as in the model tests.
        quest.duration = 1
        click(kingdom, R.id.btnEndTurn)

        assertEquals("Game Lost", ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java.name, shadowOf(kingdom).nextStartedActivity.component!!.className)
        assertTrue(kingdom.isFinishing)
        assertFalse(kingdom.findViewById<Button>(R.id.btnEndTurn).isEnabled)
        assertFalse(kingdom.findViewById<Button>(R.id.btnAssignResource).isEnabled)
        // A fresh view model sees a different quest, so losing reset the shared game.
        assertNotSame(quest, GameViewModel().activeQuests.value!!.single())
    }

    @Test
    fun theProsperQuestMetWinsAndTheRegionScreenHandsOverToTheKingdom() {
        // The region screen reads its region from this shared selection, so it is set before
        // launch.
        GameViewModel.selectedRegion.value = RegionName.ROSE
        val controller = launch(RegionActivity::class.java)
        val region = controller.get()
        model(region).regions.value!!.values.forEach { it.aspects.values.forEach { aspect -> aspect.level = 16 } }
        click(region, R.id.btnEndTurn) // gathered
        click(region, R.id.btnEndTurn) // every region at level 15

        // The region screen does not show the win itself; it opens the kingdom and finishes.
        val intent = shadowOf(region).nextStartedActivity
        assertEquals(KingdomActivity::class.java.name, intent.component!!.className)
        assertTrue(region.isFinishing)
        controller.close()
        // The kingdom started from that intent reports the win and sends the player back to the
        // launcher.
        val kingdom = start(KingdomActivity::class.java, intent)
        assertEquals("Game Won", ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java.name, shadowOf(kingdom).nextStartedActivity.component!!.className)
    }

    @Test
    fun comingBackRefreshesTheScreen() {
        val controller = launch(KingdomActivity::class.java)
        val treasury = page(controller.get(), R.id.resourceDisplayViewPagerFragment, 0)
        assertEquals("0", text(treasury, R.id.lblTreasuryGold))
        // The kingdom is stopped, not destroyed, while another screen ends a turn.
        controller.pause().stop()

        val allocation = start(ResourceAllocationActivity::class.java)
        click(allocation, R.id.btnEndTurn)
        // Bringing it back to the front updates the treasury label to the gold the other screen's
        // turn produced.
        controller.restart().start().resume()
        idle()
        assertEquals("${model(allocation).treasuryGold.value}", text(treasury, R.id.lblTreasuryGold))
    }
}
