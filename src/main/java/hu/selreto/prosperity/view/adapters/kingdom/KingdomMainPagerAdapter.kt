package hu.selreto.prosperity.view.adapters.kingdom

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import hu.selreto.prosperity.view.fragments.QuestFragment
import hu.selreto.prosperity.view.fragments.kingdom.KingdomRegionsFragment

/**
 * KingdomMainPagerAdapter
 * A [GamePages]-ben felsorolt oldalakat kezelo osztaly, ami a fo oldal
 * lapjait allitja elo.
 *
 * parancsok:
 * [getCount]
 * @returns a GamePages elemszamat teriti vissza, mivel annyi oldal szukseges.
 * [getPageTitle] position : Int
 * @returns a position-hoz tartozo oldal cime
 * [getItem] position : Int
 * @returns a position-nak megfelelo oldal
 */


class KingdomMainPagerAdapter(fragmentManager : FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {


    //region Parancsok
    override fun getItem(position: Int): Fragment {
        // This is called only when a page has no saved fragment, so it must return a new instance
        // each time.
        return createPagerFragment(getFragmentType(position = position))
    }
    override fun getCount(): Int {
        // The page count follows the enum, but a new value also needs its own position in
        // getFragmentType.
        return GamePages.values().size
    }
    override fun getPageTitle(position: Int): String {
        // The when must cover every GamePages value, so a new value fails to compile until it gets
        // a title here and a fragment in createPagerFragment.
        return when (getFragmentType(position)) {
            GamePages.KINGDOM -> {return "Regions"}
            GamePages.QUEST -> {return "Quests"}
        }
    }
    //endregion


    //region Segedfuggvenyek
    /**
     * A [position] alapjan megadja a hozza tartozo oldaltipust.
     * Ismeretlen pozicio eseten a KINGDOM oldalt adja.
     * @param position : az oldal pozicioja a fo oldalon
     * @returns a position-nal megadott oldaltipus erteke
     */
    private fun getFragmentType(position: Int): GamePages {
        // Positions follow the enum order, with 0 as KINGDOM and 1 as QUEST. Any other position
        // falls back to KINGDOM.
        return when (position) {
            0 -> GamePages.KINGDOM
            1 -> GamePages.QUEST
            else -> {
                GamePages.KINGDOM
            }
        }
    }

    /**
     * A [page] tipus alapjan a megfelelo oldalt allitja elo.
     * @param page : a letrehozni kivant oldal tipusa
     * @returns a [page]-nek megfelelo oldalt adja vissza
     */
    private fun createPagerFragment(page: GamePages): Fragment {
        return when (page) {
            GamePages.KINGDOM -> KingdomRegionsFragment()
            GamePages.QUEST -> QuestFragment()
        }
    }
    //endregion


    //region Enums

    /**
     * Az elerheto oldaltipusokat meghatarozo enum osztaly.
     * A kovetkezok:
     * @property KINGDOM : jatek terulet oldala
     * @property QUEST : kuldetesek oldala
     */
    private enum class GamePages {
        KINGDOM,
        QUEST
    }
    //endregion

}
