package com.valvitor.syvitro.data.entities.response.cv

import android.os.Parcel
import android.os.Parcelable

/**
 * The candidate's curriculum as the CV screen shows it: one list per section plus the attached files.
 */
class CurriculumResponse {
    var experiences: ArrayList<Experience> = ArrayList()
    var educations: ArrayList<Education> = ArrayList()
    var languages: ArrayList<Language> = ArrayList()
    var skills: ArrayList<Skill> = ArrayList()
    var cvFiles: ArrayList<CVFile> = ArrayList()

    class Education(var id: String? = null, var title: String? = null, var subtitle: String? = null) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) = writeStrings(dest, id, title, subtitle)
        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Education> {
                override fun createFromParcel(p: Parcel) = Education(p.readString(), p.readString(), p.readString())
                override fun newArray(size: Int) = arrayOfNulls<Education>(size)
            }
        }
    }

    class Experience(var id: String? = null, var title: String? = null, var subtitle: String? = null) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) = writeStrings(dest, id, title, subtitle)
        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Experience> {
                override fun createFromParcel(p: Parcel) = Experience(p.readString(), p.readString(), p.readString())
                override fun newArray(size: Int) = arrayOfNulls<Experience>(size)
            }
        }
    }

    /** Also the body of POST /v2/cv/c/l; title reads "language - level". */
    class Language(
            var id: String? = null,
            var title: String? = null,
            var userId: String? = null,
            var candidateId: String? = null,
            var curriculumId: String? = null,
            var languageId: Int = 0,
            var languageValue: String? = null,
            var levelId: Int = 0,
            var levelValue: String? = null
    ) : Parcelable {
        fun clone() = Language(id, title, userId, candidateId, curriculumId, languageId, languageValue, levelId, levelValue)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            writeStrings(dest, id, title, userId, candidateId, curriculumId, languageValue, levelValue)
            dest.writeInt(languageId)
            dest.writeInt(levelId)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Language> {
                override fun createFromParcel(p: Parcel): Language {
                    val s = Array(7) { p.readString() }
                    return Language(s[0], s[1], s[2], s[3], s[4], p.readInt(), s[5], p.readInt(), s[6])
                }

                override fun newArray(size: Int) = arrayOfNulls<Language>(size)
            }
        }
    }

    /** id is the key of the skills dictionary. */
    class Skill(var id: Int? = null, var title: String? = null) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeValue(id)
            dest.writeString(title)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Skill> {
                override fun createFromParcel(p: Parcel) = Skill(p.readValue(Int::class.java.classLoader) as Int?, p.readString())
                override fun newArray(size: Int) = arrayOfNulls<Skill>(size)
            }
        }
    }

    /** An attached CV document; isMain marks the one sent by default. */
    class CVFile(var id: String = "", var name: String = "", var isMain: Boolean = false)
}

private fun writeStrings(dest: Parcel, vararg values: String?) = values.forEach { dest.writeString(it) }
