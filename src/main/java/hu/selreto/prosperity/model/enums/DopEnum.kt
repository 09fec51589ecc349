/*
 * Names the three dimensions development, order and people as enum constants.
 */
package hu.selreto.prosperity.model.enums

enum class DopEnum {
    DEVELOPMENT, ORDER, PEOPLE
}
