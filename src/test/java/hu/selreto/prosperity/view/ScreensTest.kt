/*
 * Robolectric tests of what each screen shows. They cover the launcher's button, the kingdom's
 * tabs, region list and quest list, and the region screen's tabs, aspect list and events. Several
 * screens are recreated before checking, as on a device rotation, and taps are checked against the
 * shared selection on GameViewModel. After one end of turn rebinds every row, the tests count that
 * selection's observers and check that a second end of turn adds none.
 */
package hu.selreto.prosperity.view

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import hu.selreto.prosperity.R
import hu.selreto.prosperity.model.enums.AspectType
import hu.selreto.prosperity.model.enums.RegionName
import hu.selreto.prosperity.model.helpers.AspectGroups
import hu.selreto.prosperity.viewModel.GameViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest : Screens() {

    @Test
    fun newGameOpensTheKingdomOfNineRegions() {
        val main = start(MainActivity::class.java)
        main.findViewById<Button>(R.id.btnNewGame).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The launcher only sends an intent; the kingdom is then launched from it.
        assertEquals(KingdomActivity::class.java.name, intent.component!!.className)

        val controller = launch(KingdomActivity::class.java, intent)
        val model = model(controller.get())
        val regions = model.regions.value!!
        assertEquals(RegionName.values().toSet(), regions.keys)
        regions.values.forEach { region ->
            assertEquals(AspectType.values().toSet(), region.aspects.keys)
            // A new game sets every aspect of every region between levels 1 and 8, well below the
            // top level of 16.
            assertTrue(region.aspects.values.all { it.level in 1..8 })
        }

        // A closed screen's model no longer follows the shared selection.
        controller.pause().stop().destroy()
        GameViewModel.selectedRegion.value = RegionName.GEM
        assertNull(model.selectedRegionLimitGold.value)
    }

    @Test
    fun kingdomTabsShowTreasuryProductionAndLevels() {
        val kingdom = start(KingdomActivity::class.java)
        val model = model(kingdom)
        model.endTurn()
        val tabs = kingdom.findViewById<android.support.v4.view.ViewPager>(R.id.resourceDisplayViewPagerFragment).adapter!!
        assertEquals(listOf("Treasury", "Kingdom Production", "Kingdom Levels"), (0 until tabs.count).map { tabs.getPageTitle(it) })

        val treasury = page(kingdom, R.id.resourceDisplayViewPagerFragment, 0)
        assertEquals("${model.treasuryGold.value}", text(treasury, R.id.lblTreasuryGold))
        assertEquals("${model.treasuryAgents.value}", text(treasury, R.id.lblTreasuryAgents))
        val production = page(kingdom, R.id.resourceDisplayViewPagerFragment, 1).findViewById<TextView>(R.id.lblTreasuryPower)
        // The production tab shows power with a leading plus in the positive text color; the
        // levels tab uses the gold and agent labels for development and people.
        assertEquals("+${model.powerProduction.value}", production.text.toString())
        assertEquals(color(kingdom, R.color.productionPositiveLight), production.currentTextColor)
        val levels = page(kingdom, R.id.resourceDisplayViewPagerFragment, 2)
        assertEquals("Level ${model.developmentLevel.value}", text(levels, R.id.lblTreasuryGold))
        assertEquals("Level ${model.peopleLevel.value}", text(levels, R.id.lblTreasuryAgents))
    }

    @Test
    fun regionsPageShowsNineRegionsAndATapOpensOne() {
        // Recreated before use, so the list and its click handling are checked on rebuilt views.
        val kingdom = launch(KingdomActivity::class.java).recreate().get() // turned, as a device is
        val regions = page(kingdom, R.id.mainViewPagerFragment, 0)
        assertEquals(9, (regions as android.support.v7.widget.RecyclerView).adapter!!.itemCount)
        // Row 1 is FIRE; its type, quality and event images are set, and its event counter reads 0
        // in a new game.
        val fire = row(regions, 1)
        assertEquals("Fire", text(fire, R.id.txtRegionName))
        listOf(R.id.imgRegionType, R.id.imgRegionQuality, R.id.imgRegionEvent).forEach {
            assertNotNull(fire.findViewById<ImageView>(it).drawable)
        }
        assertEquals("0", text(fire, R.id.txtRegionEventCounter))

        // The highlight follows the shared selection: the tapped row gets the highlight color and
        // the first row's background reads color 0.
        fire.performClick()
        idle()
        assertEquals(RegionName.FIRE, GameViewModel.selectedRegion.value)
        assertEquals(highlight(kingdom), background(fire))
        assertEquals(0, background(row(regions, 0)))
        assertEquals(RegionActivity::class.java.name, shadowOf(kingdom).nextStartedActivity.component!!.className)

        click(kingdom, R.id.btnEndTurn) // binds every row again
        // Counted after one rebind, so the second end of turn must add no observer of the
        // selection.
        val observers = observers(GameViewModel.selectedRegion)
        click(kingdom, R.id.btnEndTurn)
        assertEquals(observers, observers(GameViewModel.selectedRegion))
    }

    @Test
    fun questsPageShowsTheGatherQuestThenTheProsperQuest() {
        val kingdom = start(KingdomActivity::class.java)
        val model = model(kingdom)
        val quests = page(kingdom, R.id.mainViewPagerFragment, 1)
        assertEquals("Gather", text(row(quests, 0), R.id.txtQuestType))
        // The description is the quest's own toString text.
        assertEquals(model.activeQuests.value!!.single().toString(), text(row(quests, 0), R.id.txtQuestDescription))

        // Top levels everywhere produce, with the level-up rewards, more than the gather quest asks.
        model.regions.value!!.values.forEach { region -> region.aspects.values.forEach { it.level = 16 } }
        click(kingdom, R.id.btnEndTurn)
        assertEquals("Prosper", text(row(quests, 0), R.id.txtQuestType))
        // The prosper quest asks for development level 7 as its first goal.
        assertTrue(text(row(quests, 0), R.id.txtQuestDescription).startsWith("Reach level 7 Development"))
    }

    @Test
    fun regionScreenShowsItsTabsAspectsAndEvents() {
        // Set before launch because the region screen takes its region, and its title, from the
        // selection.
        GameViewModel.selectedRegion.value = RegionName.GEM
        val region = launch(RegionActivity::class.java).recreate().get()
        assertEquals("Gem Region", region.supportActionBar!!.title)
        val tabs = region.findViewById<android.support.v4.view.ViewPager>(R.id.resourceDisplayViewPagerFragment).adapter!!
        assertEquals(
            listOf("Treasury", "Region Production", "Region Levels", "Assigned / Limit", "Aspect Assigned"),
            (0 until tabs.count).map { tabs.getPageTitle(it) }
        )

        val aspects = page(region, R.id.mainViewPagerFragment, 0)
        // Nine rows, one per aspect type, with INDUSTRY first.
        assertEquals(9, (aspects as android.support.v7.widget.RecyclerView).adapter!!.itemCount)
        val industry = row(aspects, 0)
        assertEquals("Industry", text(industry, R.id.txtAspectType))
        assertNotNull(industry.findViewById<ImageView>(R.id.imgAspectQuality).drawable)
        industry.performClick()
        idle()
        assertEquals(AspectType.INDUSTRY, GameViewModel.selectedAspect.value)
        assertEquals(highlight(region), background(industry))

        // Main levels 5, 2 and 3 start a prosperous event on agriculture at the end of the turn.
        val groups = AspectGroups()
        // These main levels of 5, 2 and 3 match the event case of the model test and give the same
        // agriculture event of +3 for 12 turns.
        model(region).regions.value!!.getValue(RegionName.GEM).aspects.forEach { (type, aspect) ->
            aspect.level = if (type in groups.developmentAspects) 5 else if (type in groups.orderAspects) 2 else 3
        }
        click(region, R.id.btnEndTurn)
        // The events list is the second page of this screen's pager.
        val event = row(page(region, R.id.mainViewPagerFragment, 1), 0)
        assertEquals("Prosperous Agriculture", text(event, R.id.txtEventName))
        assertEquals("for 12 turns", text(event, R.id.txtEventDuration))
        assertEquals("+3", text(event, R.id.txtEventPrimaryEffect))

        // Counted once events exist; ending the turn again must not grow the selectedAspect
        // observers.
        val observers = observers(GameViewModel.selectedAspect)
        click(region, R.id.btnEndTurn) // binds every aspect again
        assertEquals(observers, observers(GameViewModel.selectedAspect))
    }
}
