/*
 * Empty view contract; the activity implements it only to act as the presenter's view.
 */
package com.valvitor.syvitro.app.screens.company.pictures.pictureShowRoom

interface PictureShowRoomMVP {

    interface PictureShowRoomView {

    }
}
